/*
 * Exercises ads, push notifications and game sharing in MainActivity under Robolectric, against
 * one GameServer per class. Tests that need screens sign in and launch MainActivity, sometimes
 * with a deep-link intent; reaches() polls the navigation controller through onActivity until a
 * route name matches, and close() clears the DataStore after each test. The push test builds
 * PintoFirebaseMessagingService directly, feeds it a donation message as intent extras, then
 * relaunches MainActivity with the posted notification's tap intent. The sharing test captures the
 * chooser the share action starts, checks the link inside it, and opens that link as ACTION_VIEW.
 * The night test calls checkNight directly, for every hour of the day.
 */
package com.weldavo.pinto_smalto.services

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import com.google.firebase.messaging.FirebaseMessagingService
import com.weldavo.pinto_smalto.BaseApplication
import androidx.compose.ui.test.onAllNodesWithTag
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.atMainMenu
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.core.bean.bean.BeanGameNotice
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDealsCommon
import com.weldavo.pinto_smalto.core.bean.notify.NotifyDonation
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.notify.NotifyType
import com.weldavo.pinto_smalto.core.enums.what.WhatMain
import com.weldavo.pinto_smalto.core.utils.AdManager
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.utils.LoadingHelper
import com.weldavo.pinto_smalto.service.PintoFirebaseMessagingService
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameServer

/** Ads, push notifications and sharing a game, through MainActivity (or the service) against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicesTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Null until launch(); a test may close it and launch again with another intent.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    /**
     * The plain launch by default; the push and sharing tests pass deep-link intents.
     */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) { scenario = AppUnderTest.launch(intent) }

    private fun atMainMenu() = rule.atMainMenu()

    private fun shows(text: String) = rule.shows(text)

    private fun signedIn() = AppUnderTest.signIn(server)

    /** Waits, letting the main thread run, until the app is on [route] (a route's name, before its arguments). */
    private fun reaches(route: String) = rule.waitUntil(10_000) {
        // Runs pending main-thread work each poll, so a navigation started by the launch can
        // complete between checks.
        rule.waitForIdle()
        var on: String? = null
        // runCatching turns any exception from reading the destination into null, so the wait
        // keeps polling; substringBefore('/') compares "후원/5" as "후원", and a route without '/' as
        // a whole.
        scenario!!.onActivity { on = runCatching { navCon.currentDestination?.route }.getOrNull() }
        on?.substringBefore('/') == route
    }

    // The app's DataStore lives as long as the test process: what a test stored goes with it.
    @After
    fun close() {
        // Closed before the DataStore is cleared, so the activity cannot write again after the
        // clear.
        scenario?.close()
        runBlocking { BaseApplication.getPintoDataStore(app).edit { it.clear() } }
    }

    /**
     * With no ad loaded, showing a reward still calls its callback, and the loading path starts no
     * activity.
     */
    @Test
    fun noAdLoadsAndTheRewardAndLoadingPathsGoOn() {
        signedIn()
        launch()
        atMainMenu()
        rule.waitForIdle()
        // Both ads null first, so the calls below go down the no-ad path.
        assertNull(AdManager.adReward)
        assertNull(AdManager.adInterstitialAd)
        var rewarded = false
        // onActivity runs the block before returning, so rewarded can be checked right after.
        scenario!!.onActivity {
            AdManager.showReward(it, true) { rewarded = true }
            LoadingHelper.loadingWithAD(it, true)
        }
        assertTrue(rewarded)
        // No started activity means loadingWithAD went on without opening anything.
        scenario!!.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
    }

    @Test
    fun aPushShowsANotificationWhoseTapOpensItsDeepLink() {
        signedIn()
        // The donor, message and amount; only the message is checked below, in the notification's
        // text.
        val donation = NotifyDonation(NotifyDealsCommon("Bob", "Keep going", 10))
        // The extras become the message's data: type selects NotifyType.후원 and content is its
        // JSON, which the service decodes.
        val service = Robolectric.buildService(
            PintoFirebaseMessagingService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("type", NotifyType.후원.name).putExtra("content", jsonMachine.encodeToString(donation))
        ).create()
        // The token is saved asynchronously; the test waits for it in the DataStore below.
        service.get().onNewToken("fcm-token-1")
        // Delivers the intent to the service, which posts the notification off the test thread;
        // hence the waits.
        service.startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        rule.waitUntil(5_000) { notifications.allNotifications.isNotEmpty() }
        rule.waitUntil(5_000) { runBlocking { store.getFcmTokenFirst() } == "fcm-token-1" }
        // single() also fails if the message posted more than one notification.
        val posted = notifications.allNotifications.single()
        assertTrue(shadowOf(posted).contentText.contains("Keep going"))
        // The tap's intent is read back from the PendingIntent; its data must be the 후원 deep link.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(NotifyType.후원.deeplink, tap.dataString)
        // A NEW_TASK deep link restarts its task with CLEAR_TASK before navigating; here the test starts it so.
        launch(Intent(tap).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // The 후원 deep link ends on the list of received donations.
        reaches(Stage.거래_목록.name)
    }

    @Test
    fun theNightSwitchOffSilencesNotificationsFrom21To7() {
        // Only get(): the service is not created, since checkNight needs no lifecycle.
        val service = Robolectric.buildService(PintoFirebaseMessagingService::class.java).get()
        // With the switch on, every hour 0–23 passes.
        assertTrue((0..23).all { service.checkNight(true, it) })
        // With it off, only 7 through 20 pass: hour 20 gets notifications, 21 and 6 do not.
        assertEquals((7..20).toList(), (0..23).filter { service.checkNight(false, it) })
    }

    @Test
    fun sharingAGameBuildsItsLinkAndTheLinkOpensTheGame() {
        signedIn()
        launch()
        atMainMenu()
        // What the game page's share does.
        scenario!!.onActivity { WhatMain.공유_게임.whatObj(BeanGameNotice(100L, "Seed game", "Seed maker", "A note")) }
        rule.waitForIdle()
        var chooser: Intent? = null
        // The started activity is the chooser; the share intent itself is its EXTRA_INTENT.
        scenario!!.onActivity { chooser = shadowOf(it).nextStartedActivity }
        // The String-only getParcelableExtra is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("Seed game"))
        // The link is the text's last line; st holds the maker's name and link wraps a second URI
        // whose key is the game's key.
        val link = Uri.parse(text.lines().last())
        assertEquals("Seed maker", link.getQueryParameter("st"))
        assertEquals("100", Uri.parse(link.getQueryParameter("link")).getQueryParameter("key"))
        // The share is counted on the server as well; == 1 holds while no other test in this class
        // shares game 100.
        rule.waitUntil(5_000) { server.store.shares[100L] == 1 }
        // Closed first, so the link starts a new activity, the way a tap from another app would.
        scenario!!.close()
        launch(Intent(Intent.ACTION_VIEW, link, app, MainActivity::class.java))
        reaches("게임_마당2")
        // The argument's type is not fixed here, so it is compared as text.
        scenario!!.onActivity { assertEquals("100", navCon.currentBackStackEntry?.arguments?.get("gameKey").toString()) }
    }

    /**
     * One server for the class, started before the first test and stopped after the last.
     */
    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

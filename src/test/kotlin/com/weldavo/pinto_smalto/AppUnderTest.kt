package com.weldavo.pinto_smalto

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performSemanticsAction
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import stubs.server.GameServer

/** MainActivity under Robolectric against the game-server stand-in, started as the tests through the app start it. */
object AppUnderTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** A session for [usrKey] on [server], stored as the app's token and email, so that the start signs in by itself. */
    fun signIn(server: GameServer, usrKey: Long = 1L, email: String = "seed@pinto.test") = runBlocking {
        val token = "session-" + System.nanoTime()
        server.store.sessions[token] = usrKey
        DataStoreManager(app).run { saveToken(token); saveEmail(email) }
    }

    /** Starts [intent] with notifications granted and their prompt already answered. */
    fun launch(intent: Intent = Intent(app, MainActivity::class.java)): ActivityScenario<MainActivity> {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { DataStoreManager(app).saveNotifyPermissionAlerts(true) }
        return ActivityScenario.launch(intent)
    }

    /** Answers the notification-permission [request] the app made, as the user would (the host has no system dialog). */
    fun answerNotifications(scenario: ActivityScenario<MainActivity>, request: ShadowActivity.IntentForResult, grant: Boolean) {
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        scenario.onActivity {
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        }
    }
}

// MainActivity calls setContent once its start-up work is done, so there may be no composition yet. On a timeout
// the screen's tree is printed, to show what was there instead.
fun ComposeTestRule.shows(text: String, substring: Boolean = false) = try { waitUntil(10_000) {
    runCatching { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)
} } catch (e: Throwable) { println("TREE for $text:\n" + onAllNodes(isRoot()).onFirst().printToString()); throw e }

/** The main menu is up once its bottom bar is. */
fun ComposeTestRule.atMainMenu() = waitUntil(10_000) {
    runCatching { onAllNodesWithTag(BottomMenuItem.홈.name).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)
}

/** Clickable nodes without text (icons). */
fun ComposeTestRule.icons() = onAllNodes(hasClickAction() and SemanticsMatcher("no text") {
    it.config.getOrNull(SemanticsProperties.Text) == null
}).fetchSemanticsNodes()

/**
 * Clicks, through its click action, the node [pick] chooses once the screen is idle (picked again while a list is
 * being redrawn). The click action is taken rather than a touch: a touch held past the long-press time long-clicks.
 */
fun ComposeTestRule.clickNode(pick: () -> SemanticsNode) {
    var i = -1
    waitUntil(5_000) {
        waitForIdle()
        val id = pick().id
        i = onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst { it.id == id }
        i >= 0
    }
    freshClickWindow()
    onAllNodes(hasClickAction())[i].performSemanticsAction(SemanticsActions.OnClick)
    waitForIdle()
}

/*
 * Runs VmGamer through Hilt on Robolectric against one GameServer shared by the class. The tests
 * cover loading game 100, sending a like, choosing options and reading ticket ownership from Room.
 * Before each test, openGame launches a VmHost with gameKey 100 and takes the view model from it.
 * It then logs in through RepoUser and saves the token, loads the game, and waits until the loaded
 * key matches.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.core.os.bundleOf
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse
import com.weldavo.pinto_smalto.core.bean.model.ModelLoginInfo
import com.weldavo.pinto_smalto.core.utils.interfaces.compose.ChoiceCallback
import com.weldavo.pinto_smalto.core.di.interf.RepoUser
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.GameServer

@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class VmGamerTest {
    @get:Rule val hilt = HiltAndroidRule(this)
    private lateinit var gamer: VmGamer
    @Inject lateinit var repoUser: RepoUser

    @Before
    fun openGame() {
        val host = VmHost.launch(bundleOf("gameKey" to 100L))
        gamer = host.vm()
        // Injection fills repoUser; reading that lateinit before this line would throw.
        hilt.inject()
        val login = repoUser.로그인(ModelLoginInfo("seed@pinto.test")).execute().body()!!
        runBlocking { gamer.dataStoreManager.saveToken(login.token) }
        gamer.loadGame(100L)
        // Server answers arrive on the main looper, so waitFor idles it until the game model holds
        // key 100.
        assertTrue(waitFor { gamer.gameModel.value.gameKey == 100L })
    }

    @Test
    fun theGameLoadsFromItsKeyAndALikeReachesTheServer() {
        assertEquals("Lighthouse", gamer.gameModel.value.title)
        gamer.좋아요_게임(true, false)
        // The like is checked in the server's own store: some recorded pair must have 100 as its
        // second element.
        assertTrue(waitFor { server.store.gameLikes.any { it.second == 100L } })
    }

    @Test
    fun aChoiceNeedsItsStatsAndGemsUnlessBoughtBefore() {
        val seen = mutableListOf<String>()
        val callback = object : ChoiceCallback {
            override fun onSelect() { seen += "select" }
            override fun onLackOfStat() { seen += "stat" }
            override fun onLackOfGem() { seen += "gem" }
            override fun onPayment() { seen += "pay" }
        }
        // Four calls, one for each callback in order. The free choice selects. The choice needing
        // stat 401 at 1 reports missing stats. The 30-gem choice reports missing gems. The same
        // choice with isCheckGem true goes to payment.
        gamer.selectChoice(501L, ModelChoice("free", gem = 0, move = 2), callback = callback)
        gamer.selectChoice(502L, ModelChoice("brave", need = mapOf(401L to 1L)), callback = callback)
        gamer.selectChoice(503L, ModelChoice("paid", gem = 30), callback = callback)
        gamer.selectChoice(503L, ModelChoice("paid", gem = 30), isCheckGem = true, callback = callback)
        assertEquals(listOf("select", "stat", "gem", "pay"), seen)
    }

    @Test
    fun ownershipIsReadFromTheKeptTickets() {
        // The ticket goes straight into the view model's Room database so getEpiOwn has a row to
        // find. Its answer comes through the callback later, hence the wait below.
        runBlocking(Dispatchers.IO) { gamer.room.gameDao().insertTicketUse(ModelTicketUse(111L, 1, 5L)) }
        var own: ModelTicketUse? = null
        gamer.getEpiOwn(111L) { own = it }
        assertTrue(waitFor { own != null })
        assertEquals(1, own!!.type)
    }

    companion object {
        lateinit var server: GameServer
        /**
         * One server serves every test in the class: it starts before the first test and stops
         * after the last.
         */
        @BeforeClass @JvmStatic fun start() { server = startServer() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

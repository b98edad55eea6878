package com.weldavo.pinto_smalto.make

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.gson.Gson
import com.google.gson.JsonParser
import androidx.compose.ui.test.onAllNodesWithTag
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.atMainMenu
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameServer

/** Making a game through MainActivity against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakeGameTest {
    @get:Rule val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    private fun launch() { scenario = AppUnderTest.launch() }

    private fun atMainMenu() = rule.atMainMenu()

    private fun shows(text: String) = rule.shows(text)

    private fun signedIn() = AppUnderTest.signIn(server)

    @After
    fun close() { scenario?.close() }

    private fun myGame(title: String): Long {
        val k = server.store.key()
        server.store.games[k] = JsonParser.parseString(
            """{"gameKey":$k,"makerKey":1,"title":"$title","tag":[],"note":"","exOpt":"","lastEdit":0,"price":0,"priceRental":0,"freeWait":0,"ageGrade":0,"epis":[],"cast":{},"event":{},"stat":{},"viewCnt":0,"isEnd":false,"contentType":0,"freeWaitLast":0,"noticeCnt":0}"""
        ).asJsonObject
        return k
    }

    private fun openEpisodes(k: Long, title: String) {
        signedIn()
        launch()
        atMainMenu()
        scenario!!.onActivity { Stage.만들기_에피소드.navy(Uri.encode(Gson().toJson(ModelGameListMake(k, title)))) }
        shows(title)
    }

    @Test
    fun aNewGameIsCreatedWithItsTitle() {
        signedIn()
        launch()
        atMainMenu()
        scenario!!.onActivity { Stage.만들기_수정.navy() }
        shows(PintoLang.제목.eng)
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Harbour Lights")
        freshClickWindow()
        rule.onNodeWithContentDescription("Filled.Done").performClick()
        rule.waitUntil(10_000) {
            server.store.games.values.any { it.get("title")?.asString == "Harbour Lights" && it.get("makerKey").asLong == 1L }
        }
    }

    @Test
    fun anEpisodeIsCreatedAndReleased() {
        val k = myGame("Tide Tables")
        openEpisodes(k, "Tide Tables")
        freshClickWindow()
        rule.onNodeWithText(PintoLang.새_에피소드.eng).performClick()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Low Water")
        freshClickWindow()
        rule.onNodeWithText(PintoLang.확인.eng).performClick()
        shows("Low Water")
        val epi = server.store.games[k]!!.getAsJsonArray("epis").single().asJsonObject
        val e = epi.get("epiKey").asLong
        server.store.episodes[e] = "{}"
        freshClickWindow()
        rule.onNodeWithTag("release_$e").performClick()
        freshClickWindow()
        rule.onNodeWithText("확인").performClick()
        rule.waitUntil(10_000) { epi.get("lastRel").asLong > 0 }
    }

    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

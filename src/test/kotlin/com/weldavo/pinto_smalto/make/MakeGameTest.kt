/*
 * Drives the maker screens of MainActivity under Robolectric against a GameServer started once for
 * the class, and checks results by reading that server's in-memory store. Each test seeds what it
 * needs straight into server.store (games, episodes, resources), signs in, launches the activity
 * and moves between screens by calling a Stage's navy inside onActivity. UI steps find nodes by
 * text, tag or on-screen bounds, call freshClickWindow before clicking, then wait up to ten
 * seconds for the store or the screen to change. The scenario is closed after each test, while the
 * server and its store are shared by all tests in the class.
 */
package com.weldavo.pinto_smalto.make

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
import com.weldavo.pinto_smalto.icons
import com.weldavo.pinto_smalto.clickNode
import com.weldavo.pinto_smalto.atMainMenu
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.bean.model.game.ModelScene
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.After
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import com.weldavo.pinto_smalto.core.enums.anim.PageChangeType
import com.weldavo.pinto_smalto.core.view_model.VmResList
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameServer

/** Making a game through MainActivity against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakeGameTest {
    /**
     * An empty rule: the composition comes from the MainActivity that launch starts, so nodes can
     * only be queried after launch.
     */
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Nullable so that close still runs when a test fails before launch.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    private fun launch() { scenario = AppUnderTest.launch() }

    private fun atMainMenu() = rule.atMainMenu()

    private fun shows(text: String) = rule.shows(text)

    /**
     * Every test here signs in before launch, so the app starts with a session.
     */
    private fun signedIn() = AppUnderTest.signIn(server)

    @After
    fun close() { scenario?.close() }

    /**
     * Puts a game owned by maker 1 straight into the store under a fresh key and returns that key.
     * Its episodes, cast, events and stats start empty.
     */
    private fun myGame(title: String): Long {
        val k = server.store.key()
        server.store.games[k] = JsonParser.parseString(
            """{"gameKey":$k,"makerKey":1,"title":"$title","tag":[],"note":"","exOpt":"","lastEdit":0,"price":0,"priceRental":0,"freeWait":0,"ageGrade":0,"epis":[],"cast":{},"event":{},"stat":{},"viewCnt":0,"isEnd":false,"contentType":0,"freeWaitLast":0,"noticeCnt":0}"""
        ).asJsonObject
        return k
    }

    /**
     * Signs in, launches and opens the episode list of game k. The test then waits until the
     * screen shows the title.
     */
    private fun openEpisodes(k: Long, title: String) {
        signedIn()
        launch()
        atMainMenu()
        // The route argument is the game's key and title as Gson JSON, URI-encoded because JSON
        // braces and quotes would otherwise break the route.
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
        // The first text field on the edit screen takes the title.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Harbour Lights")
        freshClickWindow()
        rule.onNodeWithContentDescription("Filled.Done").performClick()
        // Passes once any stored game has this title and makerKey 1.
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
        // The game from myGame had no episodes, so single() finds exactly the one just made. epi
        // is the store's own object, and the wait at the end polls it for lastRel.
        val epi = server.store.games[k]!!.getAsJsonArray("epis").single().asJsonObject
        val e = epi.get("epiKey").asLong
        // Saved as the app makes a new episode, one empty scene: an episode with no scene can't be opened.
        server.store.episodes[e] = jsonMachine.encodeToString(hashMapOf(1 to ModelScene()))
        freshClickWindow()
        // Each episode's release button is tagged with its key, e.g. "release_42".
        rule.onNodeWithTag("release_$e").performClick()
        freshClickWindow()
        rule.onNodeWithText("확인").performClick()
        rule.waitUntil(10_000) { epi.get("lastRel").asLong > 0 }
    }

    private fun click(pick: () -> SemanticsNode) = rule.clickNode(pick)

    /**
     * Clicks the first node with this text, then lets the UI settle.
     */
    private fun clickText(text: String) { freshClickWindow(); rule.onAllNodesWithText(text).onFirst().performClick(); rule.waitForIdle() }

    /** Game [title] with the empty episode "Crossing", opened in the page editor; returns the episode's key. */
    private fun openEditor(title: String): Long {
        // A second fresh key names the episode, which is added by hand to the game's epis array.
        val k = myGame(title)
        val e = server.store.key()
        server.store.games[k]!!.getAsJsonArray("epis").add(JsonParser.parseString("""{"epiKey":$e,"title":"Crossing","pageSz":0,"lastRel":0}"""))
        // An empty body: the editor starts with nothing saved for this episode.
        server.store.episodes[e] = ""
        openEpisodes(k, title)
        clickText("Crossing")
        // The background label shows the editor is open.
        shows(PintoLang.배경.eng)
        return e
    }

    @Test
    fun pagesAreEditedSavedAndReopened() {
        // Resource 962 is known to the server, and the next lines also record it in the app
        // through VmResList on the IO dispatcher.
        server.store.resources[962L] = JsonParser.parseString("""{"resKey":962,"cat":0,"title":"Pier","sz":100,"time":1700000000000,"usrKey":1}""").asJsonObject
        val e = openEditor("Night Ferry")
        lateinit var resList: VmResList
        scenario!!.onActivity { resList = ViewModelProvider(it)[VmResList::class.java] }
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { resList.saveResMaker(962L, 0, "Pier", 1L) }
        // A background picked from one's resources goes on the page.
        clickText(PintoLang.배경.eng)
        // The resource list (its storage line ends "%)"): the first tile is "no background", the one after it Pier.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("%)", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Tiles are clickables between 100 and 300 px tall. The test waits for two of them, and
        // the rightmost (largest left) is Pier.
        val tiles = { rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.height in 100f..300f } }
        rule.waitUntil(10_000) { tiles().size == 2 }
        click { tiles().maxBy { it.boundsInRoot.left } }
        // The left-character label shows the editor is back, with the background set.
        shows(PintoLang.캐릭터_좌.eng)
        // A second page (the layer-plus button, left of layer-minus above the page strip), then a transition on it.
        click { rule.icons().filter { it.boundsInRoot.width < 45f && it.boundsInRoot.top > 200f }.minBy { it.boundsInRoot.left } }
        // The page strip now shows a page numbered 2.
        shows("2")
        // The editor's whole screen is one clickable, so its rows are found in the unmerged tree; the options row is the lowest.
        val options = rule.onAllNodes(hasScrollToNodeAction(), useUnmergedTree = true).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }.id
        rule.onNode(SemanticsMatcher("options") { it.id == options }, useUnmergedTree = true).performScrollToNode(hasText(PintoLang.화면전환.eng))
        clickText(PintoLang.화면전환.eng)
        clickText(PageChangeType.페이드.name)
        // Saved with the top bar's upload button (rightmost at the top).
        click { rule.icons().filter { it.boundsInRoot.top < 20f && it.boundsInRoot.width < 60f }.maxBy { it.boundsInRoot.right } }
        // The saved body names the picked resource key 962 once the upload has reached the server.
        rule.waitUntil(10_000) { server.store.episodes[e].orEmpty().contains("962") }
        val saved = server.store.episodes[e]!!
        // The transition is stored as an [ordinal,duration] pair. The saved text is the failure
        // message.
        assertTrue(saved, saved.contains("[${PageChangeType.페이드.ordinal},${PageChangeType.페이드.duration}]"))
        // Back on the list and reopened, the episode shows its two pages.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // (The editor's title holds "Crossing" too: the list is known by its release button.)
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("release_$e").fetchSemanticsNodes().isNotEmpty() }
        clickText("Crossing")
        shows("2")
    }

    @Test
    fun aSceneIsCreatedAndPickedFromTheEditor() {
        openEditor("Harbour Watch")
        // The title (episode and scene) opens the scenes; the floating button adds one.
        clickText("main scene")
        shows(PintoLang.씬_목록.eng)
        // The clickable inside the dialog with the largest bottom plus right is the one nearest
        // the bottom-right corner, the floating add button.
        click { rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom + it.boundsInRoot.right } }
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Harbour")
        clickText(PintoLang.확인.eng)
        clickText("Harbour")
        // Picked, it is the scene the editor shows.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(PintoLang.씬_목록.eng).fetchSemanticsNodes().isEmpty() }
        shows("Harbour")
    }

    /**
     * server is lateinit and used by every helper, so it is started before any test and stopped
     * after all of them.
     */
    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

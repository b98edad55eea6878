package com.weldavo.pinto_smalto.make

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import com.weldavo.pinto_smalto.core.bean.model.stat.BeanStatEdit
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmCast
import androidx.compose.ui.test.performClick
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.icons
import com.weldavo.pinto_smalto.clickNode
import com.weldavo.pinto_smalto.atMainMenu
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.anim.MotionType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.performTextInput
import com.weldavo.pinto_smalto.core.view_model.VmResList
import com.weldavo.pinto_smalto.core.view_model.VmUser
import com.weldavo.pinto_smalto.core.enums.ResType
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameServer

/** The maker's page jobs (talk, motion, events, stats, characters, choices), through MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakeTest {
    @get:Rule val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    private fun launch() { scenario = AppUnderTest.launch() }

    private fun atMainMenu() = rule.atMainMenu()

    private fun shows(text: String, substring: Boolean = false) = rule.shows(text, substring)

    private fun click(text: String) {
        shows(text)
        freshClickWindow()
        rule.onAllNodesWithText(text).onFirst().performClick()
        rule.waitForIdle()
    }

    /** Signed in as the maker of the seed's game 100 (usrKey 2) unless told otherwise. */
    private fun signedIn(usrKey: Long = 2L) = AppUnderTest.signIn(server, usrKey, if (usrKey == 2L) "maker@pinto.test" else "seed@pinto.test")

    /** The top bar's done icon: the clickable node nearest the top-right corner. */
    private fun clickDone() {
        val nodes = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val small = nodes.indices.filter { nodes[it].boundsInRoot.height < 100f }
        val top = small.minOf { nodes[it].boundsInRoot.top }
        val i = small.filter { nodes[it].boundsInRoot.top <= top + 10f }.maxBy { nodes[it].boundsInRoot.right }
        freshClickWindow()
        rule.onAllNodes(hasClickAction())[i].performClick()
        rule.waitForIdle()
    }

    @After
    fun close() { scenario?.close() }

    /** Opens the maker graph and loads game 100, episode 110 into its VmMaker through the VmMaker's own calls. */
    private fun route(): String? { var route: String? = null; scenario!!.onActivity { route = navCon.currentDestination?.route }; return route }

    private fun maker(): VmMaker {
        signedIn()
        launch()
        atMainMenu()
        scenario!!.onActivity { Stage.만들기_수정.navy() }
        rule.waitUntil(10_000) { route() == "만들기_수정" }
        var vm: VmMaker? = null
        scenario!!.onActivity { a ->
            val entry = navCon.getBackStackEntry("maker")
            vm = ViewModelProvider(entry, HiltViewModelFactory(a, entry))[VmMaker::class.java]
        }
        vm!!.selectGame(ModelGameListMake(100L, "Lighthouse"))
        rule.waitUntil(10_000) { vm!!.gameModel.value.gameKey == 100L }
        vm!!.selectEpisode(110L)
        rule.waitUntil(10_000) { vm!!.modelSave.value.nowEpi == 110L && vm!!.modelSave.value.currentScene()?.modelPages?.isNotEmpty() == true }
        return vm!!
    }

    @Test
    fun aStatChipSavedToThePageIsReadByThePlayer() {
        val vm = maker()
        scenario!!.onActivity { Stage.만들기_스탯.navy() }
        shows(PintoLang.스탯이_없습니다.eng)
        // character -> stat -> a new +3 chip
        clickFab()
        click("Courage")
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("3")
        // the add button ends the value's row
        val field = rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().first().boundsInRoot
        val nodes = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val add = nodes.indices.filter { nodes[it].boundsInRoot.center.y in field.top..field.bottom }.maxBy { nodes[it].boundsInRoot.right }
        freshClickWindow()
        rule.onAllNodes(hasClickAction())[add].performClick()
        rule.waitUntil(5_000) { vm.statChipList.any { it[1] == 3L } }
        val chip = vm.statChipList.first { it[1] == 3L }
        click(chip.joinToString())
        rule.waitUntil(5_000) { vm.modelSave.value.currentOptModel()[Opt.스탯.ordinal]?.contains("\"statKey\":401") == true }
        // The page's stat option names the chip's key and value; the player shows the change by the stat's label.
        val saved = jsonMachine.decodeFromString<List<BeanStatEdit>>(vm.modelSave.value.currentOptModel()[Opt.스탯.ordinal]!!)
        assertEquals(listOf(BeanStatEdit(401L, chip[0], 3L)), saved)
        shows("Courage")
        assertEquals(401L, server.store.chips[chip[0]]!!.get("statKey").asLong)
    }

    private fun addChoice(answer: String) {
        clickFab()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(answer)
        clickDone()
    }

    @Test
    fun aChoiceIsAddedToThePage() {
        val vm = maker()
        scenario!!.onActivity { Stage.만들기_선택.navy() }
        shows(PintoLang.선택지가_없습니다.eng)
        val before = server.store.choices.size
        addChoice("Wait")
        rule.waitUntil(5_000) { vm.modelSave.value.currentPageModel().choice.values.any { it.answer == "Wait" } }
        assertEquals(before + 1, server.store.choices.size)
    }

    @Test
    fun anEditedChoiceKeepsItsGemCost() {
        val vm = maker()
        val episode = server.store.episodes[110L]
        // 3 gems on screen are kept as 30
        vm.modelSave.value.currentPageModel().choice[610L] = ModelChoice("Bribe", gem = 30)
        scenario!!.onActivity { Stage.만들기_선택.navy() }
        click("Bribe")
        clickDone()
        // the upload's array: choice key, episode key, gem, pay
        val upload = { server.store.choices.values.map { it.getAsJsonArray("choice") }.lastOrNull { it[0].asLong == 610L } }
        rule.waitUntil(5_000) { upload() != null }
        assertEquals(30L, upload()!![2].asLong)
        // the saved episode now holds the choice: the page starts without one in the other tests
        rule.waitUntil(5_000) { server.store.episodes[110L] != episode }
        server.store.episodes[110L] = episode!!
    }

    @Test
    fun aPaidChoiceIsRefusedWithoutGems() {
        val vm = maker()
        // the page already holds three choices (or more)
        val page = vm.modelSave.value.currentPageModel()
        listOf("Wait", "Run", "Hide").forEachIndexed { i, a -> page.choice[600L + i] = ModelChoice(a) }
        val count = page.choice.size
        scenario!!.onActivity { Stage.만들기_선택.navy() }
        shows("Hide")
        val before = server.store.choices.size
        // a fourth costs 100 gems, and the maker has 50
        addChoice("Fight")
        shows(PintoLang.선택지_많음.eng)
        click("확인")
        Thread.sleep(500)
        rule.waitForIdle()
        assertEquals(before, server.store.choices.size)
        assertEquals(50, server.store.user(2L).get("gem").asInt)
        assertEquals(count, page.choice.size)
    }

    @Test
    fun aCharacterSavedWithItsSizeIsShownAtThatSize() {
        val vm = maker()
        scenario!!.onActivity { Stage.만들기_등장인물.navy(Stage.만들기_등장인물_좌.ordinal) }
        shows("Keeper")
        val cast = castVm()
        scenario!!.onActivity { cast.loadCast(201L, vm.gameModel.value); Stage.만들기_등장인물_수정.navy() }
        shows(PintoLang.캐릭터.eng)
        // size it: a pinch to 150 %, then done
        scenario!!.onActivity { cast.initXYZ(); Stage.만들기_등장인물_크기.navy() }
        shows("z : 100%")
        cast.updateXYZ(1.5f, 10f, 0f)
        shows("z : 150%")
        clickDone()
        shows(PintoLang.캐릭터.eng)
        clickDone()
        rule.waitUntil(5_000) { vm.gameModel.value.cast[201L]?.zoom == 1.5f }
        assertEquals(10f, vm.gameModel.value.cast.getValue(201L).x)
        // The save's answer stores the cast, then goes back to the list: once there, the next screen can open.
        rule.waitUntil(5_000) { route()?.startsWith("만들기_등장인물/") == true }
        // the size screen shows a loaded character at its saved size
        scenario!!.onActivity { cast.loadCast(201L, vm.gameModel.value); Stage.만들기_등장인물_크기.navy() }
        shows("z : 150%")
    }

    @Test
    fun theAuthorProfileIsChanged() {
        signedIn()
        launch()
        atMainMenu()
        // The screen seeds its fields once from the signed-in user, which the start may load after the menu is up.
        lateinit var user: VmUser
        scenario!!.onActivity { user = ViewModelProvider(it)[VmUser::class.java] }
        rule.waitUntil(10_000) { user.usr.value.name == "Maker" }
        scenario!!.onActivity { Stage.만들기_작가.navy() }
        shows("Maker")
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Keeper of tales")
        clickDone()
        click("확인")
        rule.waitUntil(5_000) { server.store.user(2L).get("name").asString == "Keeper of tales" }
    }

    @Test
    fun aTalkLineIsWrittenWithItsSpeakerAndSize() {
        val vm = maker()
        scenario!!.onActivity { Stage.만들기_대화.navy() }
        click("Stranger")
        // The command row (face, size, font colour, bubble colour, reset) sits under the speakers; size goes 14 -> 18.
        rule.clickNode { rule.icons().filter { it.boundsInRoot.top > 320f && it.boundsInRoot.bottom < 390f }.sortedBy { it.boundsInRoot.left }[1] }
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Who goes there?")
        // Back puts the line on the page.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitUntil(10_000) { vm.modelSave.value.currentPageModel().talk.talk == "Who goes there?" }
        val talk = vm.modelSave.value.currentPageModel().talk
        assertEquals(202L, talk.cast)
        assertEquals(18f, talk.sz)
    }

    @Test
    fun aMotionPickedForTheLeftCharacterIsPutOnThePage() {
        val vm = maker()
        scenario!!.onActivity { Stage.만들기_모션.navy() }
        // The motion row is the highest row of icons under the top bar; its fourth is "move left".
        rule.waitUntil(10_000) { rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().count { it.boundsInRoot.top > 64f } > 5 }
        rule.clickNode {
            val icons = rule.icons().filter { it.boundsInRoot.top > 64f && it.boundsInRoot.height < 100f }
            val top = icons.minOf { it.boundsInRoot.top }
            icons.filter { it.boundsInRoot.top < top + 20f }.sortedBy { it.boundsInRoot.left }[3]
        }
        clickDone()
        rule.waitUntil(10_000) { vm.getSelectedMotion(0) == MotionType.왼쪽_이동 }
        assertEquals(MotionType.없음, vm.getSelectedMotion(1))
    }

    @Test
    fun anEventIsAddedWithItsImageAndPutOnThePage() {
        server.store.resources[964L] = JsonParser.parseString(
            """{"resKey":964,"cat":${ResType.이벤트.ordinal},"title":"Flood art","sz":100,"time":1700000000000,"usrKey":2}"""
        ).asJsonObject
        val vm = maker()
        lateinit var resList: VmResList
        scenario!!.onActivity { resList = ViewModelProvider(it)[VmResList::class.java] }
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { resList.saveResMaker(964L, ResType.이벤트.ordinal, "Flood art", 2L) }
        scenario!!.onActivity { Stage.만들기_이벤트.navy() }
        shows("The lamp goes dark")
        // Named, then its image picked from one's event resources: the server keeps it under the game.
        clickFab()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Flood")
        click(PintoLang.확인.eng)
        // The picker opens once the server's list is in; the event page's own cards are tall too, so pick only then.
        shows(PintoLang.이벤트_수정.eng)
        rule.waitUntil(10_000) { rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().any { it.boundsInRoot.height > 100f } }
        rule.clickNode { rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.boundsInRoot.height > 100f } }
        rule.waitUntil(10_000) { server.store.games[100L]!!.getAsJsonObject("event").entrySet().any { it.value.asJsonObject.get("title").asString == "Flood" } }
        val key = server.store.games[100L]!!.getAsJsonObject("event").entrySet().first { it.value.asJsonObject.get("title").asString == "Flood" }.key.toLong()
        rule.waitUntil(10_000) { vm.gameModel.value.event[key]?.res == 964L }
        // Picked from the events, it goes on the page.
        scenario!!.onActivity { Stage.만들기_이벤트.navy() }
        click("Flood")
        rule.waitUntil(10_000) { vm.modelSave.value.currentPageModel().opt[Opt.이벤트.ordinal] == key.toString() }
        // Removed, the server drops it and the maker's model is a new one without it: the one shown before keeps it.
        val shown = vm.gameModel.value
        vm.removeEvent(longArrayOf(key))
        rule.waitUntil(10_000) { key !in vm.gameModel.value.event }
        assertTrue(key in shown.event)
        assertFalse(server.store.games[100L]!!.getAsJsonObject("event").has(key.toString()))
    }

    @Test
    fun storageIsBoughtWithGemsAndRefusedWithoutThem() {
        val maker = server.store.user(2L)
        val (gems, storage) = maker.get("gem").asInt to maker.get("storeSzMax").asLong
        try { buysStorage(maker) } finally { maker.addProperty("gem", gems); maker.addProperty("storeSzMax", storage) }
    }

    private fun buysStorage(maker: com.google.gson.JsonObject) {
        maker.addProperty("gem", 5)
        signedIn()
        launch()
        atMainMenu()
        val inDialog = { rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes() }
        fun tap(pick: (List<SemanticsNode>) -> SemanticsNode) = rule.clickNode { pick(inDialog()) }
        // One step of 100MB (the first row's plus) costs 10 gems, then the wide purchase button.
        fun buy100MB() {
            scenario!!.onActivity { Stage.다이얼_판매_저장용량.navy() }
            shows(PintoLang.저장공간_늘리기.eng)
            tap { nodes -> nodes.filter { it.boundsInRoot.width < 40f }.let { small -> small.filter { it.boundsInRoot.top == small.minOf { n -> n.boundsInRoot.top } }.maxBy { it.boundsInRoot.left } } }
            tap { nodes -> nodes.maxBy { it.boundsInRoot.width } }
        }
        buy100MB()
        shows(PintoLang.젬_부족_구매.eng)
        assertEquals(104857600L, maker.get("storeSzMax").asLong)
        maker.addProperty("gem", 50)
        scenario!!.onActivity { it.recreate() }
        atMainMenu()
        buy100MB()
        // The confirmation's confirm is its last button; the server takes the gems and grows the storage.
        tap { nodes -> nodes.last() }
        rule.waitUntil(10_000) { maker.get("gem").asInt == 40 }
        assertTrue(maker.get("storeSzMax").asLong > 104857600L)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(PintoLang.저장공간_늘리기.eng).fetchSemanticsNodes().isEmpty() }
    }

    private fun clickFab() {
        val nodes = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val i = nodes.indices.filter { nodes[it].boundsInRoot.height < 100f }.maxBy { nodes[it].boundsInRoot.bottom + nodes[it].boundsInRoot.right }
        freshClickWindow()
        rule.onAllNodes(hasClickAction())[i].performClick()
        rule.waitForIdle()
    }

    private fun castVm(): VmCast {
        var vm: VmCast? = null
        scenario!!.onActivity { a ->
            val entry = navCon.getBackStackEntry("character")
            vm = ViewModelProvider(entry, HiltViewModelFactory(a, entry))[VmCast::class.java]
        }
        return vm!!
    }

    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

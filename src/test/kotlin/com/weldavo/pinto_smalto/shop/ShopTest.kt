/*
 * Drives the app's shop screens under Robolectric against a GameServer that the whole class
 * shares, and checks both what the UI shows and what the server's store and the app's
 * DataStoreManager hold afterwards. Each test signs in through AppUnderTest, launches
 * MainActivity, and moves between screens by calling navy on a Stage inside onActivity. Nodes are
 * found by text, click action, role or on-screen position, and click fires them. Several tests
 * close the scenario and open another product in a new activity partway through, and close runs
 * after every test. purchaseRules leaves the seed user's gems at 500 when it ends.
 */
package com.weldavo.pinto_smalto.shop

import android.Manifest
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import androidx.compose.ui.test.onAllNodesWithTag
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.atMainMenu
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.view_model.VmBan
import com.weldavo.pinto_smalto.core.view_model.VmShopItems
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameServer

/** The shop, a product's page, buying, favourites and reports, and the purchase, sale and wish lists. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopTest {
    /**
     * An empty rule launches nothing itself; it only finds and waits on the composition of the
     * activity that launch starts.
     */
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Null until launch. Each relaunch replaces it, and close closes only the last one held.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new DataStoreManager over the Robolectric application is built on each access.
     */
    private val store get() = DataStoreManager(app)
    /**
     * The server's record for user 1, looked up again on each access. purchaseRules sets its gem
     * count directly through this.
     */
    private val seed get() = server.store.user(1L)

    /**
     * Overwrites the held scenario, so tests that launch again close the previous one first with
     * scenario!!.close().
     */
    private fun launch() { scenario = AppUnderTest.launch() }

    private fun atMainMenu() = rule.atMainMenu()

    private fun shows(text: String, substring: Boolean = false) = dumping { rule.shows(text, substring) }

    /**
     * Runs f. If f throws anything, this prints the current route and the first root's semantics
     * tree, then rethrows the same throwable, so a failed wait leaves a picture of the screen in
     * the output. Printing the tree is guarded on its own, because there may be no composition
     * yet.
     */
    private fun dumping(f: () -> Unit) = try { f() } catch (e: Throwable) {
        println("DUMP ROUTE ${route()}")
        runCatching { println(rule.onAllNodes(androidx.compose.ui.test.isRoot())[0].printToString()) }.onFailure { println("DUMPFAIL $it") }
        throw e
    }

    /**
     * Waits up to ten seconds until no node carries exactly this text. The wait fails with a
     * timeout if the text stays.
     */
    private fun gone(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    private fun signedIn() = AppUnderTest.signIn(server)

    /**
     * Returns the destination's route pattern, placeholders included, not the filled-in path. That
     * is why the illustration test can find {res} in it. It is empty when the back stack has no
     * entry.
     */
    private fun route() = navCon.currentBackStackEntry?.destination?.route.orEmpty()

    /**
     * Matches by prefix, because routes that take arguments add them after the stage name.
     */
    private fun routeIs(prefix: String) = dumping { rule.waitUntil(10_000) { route().startsWith(prefix) } }

    /**
     * Fetches T from the ViewModelStore of the launched activity, creating it if the store has
     * none. onActivity runs the block before returning, so v is set by the time it is read. It
     * needs a launched scenario.
     */
    private inline fun <reified T : ViewModel> vm(): T {
        lateinit var v: T
        scenario!!.onActivity { v = ViewModelProvider(it)[T::class.java] }
        return v
    }

    // A search made while the shop's list is loading is dropped, and a search's answer lands after its list is emptied.
    private fun listLoaded() = rule.waitUntil(10_000) { vm<VmShopItems>().loadingUiState.value.isEnd() }

    /**
     * Sends the OnClick semantics action rather than a touch, so no hit test decides which node
     * receives it. Waiting for idle afterwards lets the next lookup see the updated screen.
     */
    private fun click(node: SemanticsNodeInteraction) { freshClickWindow(); node.performSemanticsAction(SemanticsActions.OnClick); rule.waitForIdle() }

    /**
     * When several nodes match, the first in tree order is clicked.
     */
    private fun clickText(text: String) = click(rule.onAllNodesWithText(text).onFirst())

    /** Signs in, starts the app and opens the shop on [cat]. */
    private fun openShop(cat: ResType) {
        // The session has to be stored before the activity starts, so sign-in comes before launch.
        signedIn()
        launch()
        atMainMenu()
        // The category reaches navy as its ordinal.
        scenario!!.onActivity { Stage.상점_메인.navy(cat.ordinal) }
    }

    /** Opens a product from the shop's grid on its page. */
    private fun openProduct(cat: ResType, title: String) {
        // Each call launches a new activity, so a test that opens a second product closes the
        // first scenario beforehand.
        openShop(cat)
        shows(title)
        clickText(title)
        // Waiting for the page title confirms the navigation finished before any control on the
        // page is clicked.
        shows(PintoLang.상품_상세.english)
    }

    /**
     * True if user 1's owned products on the server include proKey. A user with no entry owns
     * nothing.
     */
    private fun owned(proKey: Long) = server.store.owned[1L].orEmpty().containsKey(proKey)

    /**
     * The product keys the app has stored as bought, read once from its flow.
     */
    private fun boughtKeys() = runBlocking { store.getBoughtProKeys().first() }

    private fun addOwnProduct(key: Long, title: String) {
        // Puts a product with makerKey 1, the user these tests act as, straight into the server's
        // store with cat 2 and price 10. A product already under this key is overwritten.
        server.store.pros[key] = JsonParser.parseString(
            """{"proKey":$key,"cat":2,"title":"$title","price":10,"note":"Mine.","makerKey":1,"lastTime":1700000000001,"res":[702],"tag":["mine"],"ageGrade":0}"""
        ).asJsonObject
    }

    // The clickable nodes of the screen, in composition order: on a product's page the pager's image comes first
    // and the top bar's option icon last.
    private fun clickables() = rule.onAllNodes(hasClickAction())

    /**
     * The first node that is both clickable and has the Button role; on a product's page the tests
     * treat it as the purchase button.
     */
    private fun purchaseButton() = rule.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst()

    /** The clickable icon right of [of], on its row (the basket beside the purchase button or a list's title). */
    private fun rightOf(of: SemanticsNodeInteraction): SemanticsNodeInteraction {
        val b = of.fetchSemanticsNode().boundsInRoot
        val all = clickables().fetchSemanticsNodes()
        // Takes the first clickable, in composition order, whose left edge is at or past the right
        // edge of of and whose vertical span overlaps it. Example: of spans x 0–200 and y 500–560;
        // a node spanning x 210–260 and y 510–550 qualifies. With no match, i is -1.
        val i = all.indexOfFirst { it.boundsInRoot.left >= b.right && it.boundsInRoot.top < b.bottom && it.boundsInRoot.bottom > b.top }
        return clickables()[i]
    }

    /** The clickable icon inside the list row that shows [text]: the row merges its texts and is clickable itself. */
    private fun iconInRow(text: String): SemanticsNodeInteraction {
        val all = clickables().fetchSemanticsNodes()
        // The row is the first clickable node whose Text values contain the text; nodes without
        // Text count as having none. The icon is taken as the next clickable after it. With no
        // matching row, row is -1, so index 0, the screen's first clickable, is returned.
        val row = all.indexOfFirst { n -> (if (SemanticsProperties.Text in n.config) n.config[SemanticsProperties.Text] else emptyList()).any { it.text.contains(text) } }
        return clickables()[row + 1]
    }

    /**
     * Closes only the last launched scenario, if there is one. Earlier ones were closed by the
     * tests themselves.
     */
    @After
    fun close() { scenario?.close() }

    @Test
    fun theShopListsACategoryAndSearchesItKeepingTheKeywords() {
        openShop(ResType.음악)
        shows("Sea music")
        // Sky pack belongs to another category, so it must not appear in this list.
        assertTrue(rule.onAllNodesWithText("Sky pack").fetchSemanticsNodes().isEmpty())
        listLoaded()
        // Typing and then the IME action submit zzz. The list empties of Sea music, and the wait
        // for loading to end keeps the back press from overlapping the answer.
        rule.onNode(hasSetTextAction()).performTextInput("zzz")
        rule.onNode(hasSetTextAction()).performImeAction()
        gone("Sea music")
        listLoaded()
        // Back and in again: the keyword is in the search history, and it can be cleared.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        routeIs(Stage.메인메뉴.name)
        // After coming back, the keyword must show under the search-history heading as well as the
        // list.
        scenario!!.onActivity { Stage.상점_메인.navy(ResType.음악.ordinal) }
        shows("Sea music")
        shows(PintoLang.검색기록.english)
        shows("zzz")
        // 전체삭제 clears the history, and gone checks that zzz left the screen.
        clickText(PintoLang.전체삭제.english)
        gone("zzz")
    }

    @Test
    fun aProductPageShowsItsPagesTagsMakerAndIllustration() {
        openProduct(ResType.캐릭터, "Lighthouse cast")
        // Lighthouse cast has two pages, so the pager reads 1 / 2. Its tag and note show beside
        // it.
        shows("1 / 2"); shows("#people"); shows("Two faces.")
        click(rule.onAllNodesWithText("Maker", substring = true).onFirst())
        routeIs(Stage.정보_메이커.name)
        // Popping the maker screen returns to the same product page, with its pager still at 1 /
        // 2.
        scenario!!.onActivity { navCon.popBackStack() }
        shows("1 / 2")
        // The pager's image opens the illustration full screen.
        click(clickables()[0])
        routeIs(Stage.갤러리_일러스트.name)
        assertTrue(route().contains("{res}"))
    }

    @Test
    fun purchaseRules() {
        // User 1 starts with 30 gems. Each product below is opened in a new activity.
        seed.addProperty("gem", 30)
        // Free (800) and owned (802) items are used, not bought.
        openProduct(ResType.배경, "Sky pack")
        click(purchaseButton())
        assertTrue(rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty())
        // Using the free item adds nothing to the server's owned list.
        assertFalse(owned(800))
        scenario!!.close()
        openProduct(ResType.음악, "Sea music")
        // 802 is among the app's bought keys before any click, so the button uses it rather than
        // buying it.
        assertTrue(802L in boughtKeys())
        click(purchaseButton())
        assertTrue(rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty())
        scenario!!.close()
        // 40 gems with 30: the lack-of-gems dialog, nothing bought.
        openProduct(ResType.캐릭터, "Lighthouse cast")
        click(purchaseButton())
        shows(PintoLang.젬_부족_구매.english)
        assertFalse(owned(801))
        scenario!!.close()
        // 5 gems with 30: confirmed, bought on the server and kept as owned.
        openProduct(ResType.효과음, "Knocks")
        click(purchaseButton())
        shows(PintoLang.결제하시겠습니까.english, substring = true)
        // The last clickable inside the dialog is taken as the confirm button.
        click(rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast())
        rule.waitUntil(10_000) { owned(803) && 803L in boughtKeys() }
        // 30 gems minus the price of 5 leaves 25 on the server.
        assertEquals(25, seed.get("gem").asInt)
        scenario!!.close()
        // The app thinks 15 gems are there, the server has none: the server refuses, nothing is owned.
        openProduct(ResType.이벤트, "Lamp event")
        // The server's count is zeroed only after the page is open, so the app still holds the
        // balance it loaded.
        seed.addProperty("gem", 0)
        click(purchaseButton())
        shows(PintoLang.결제하시겠습니까.english, substring = true)
        click(rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast())
        // A refusal gives nothing to wait for, so the test sleeps half a second and lets the UI
        // settle before checking that neither side recorded 804.
        Thread.sleep(500); rule.waitForIdle()
        assertFalse(owned(804))
        assertFalse(804L in boughtKeys())
        // Puts a large balance back for the tests that run later in this class.
        seed.addProperty("gem", 500)
    }

    @Test
    fun aProductIsFavouritedReportedAndOnesOwnDeleted() {
        openProduct(ResType.캐릭터, "Lighthouse cast")
        // The icon right of the purchase button favourites the product. The server records the
        // pair of user 1 and 801 in proLikes.
        click(rightOf(purchaseButton()))
        rule.waitUntil(10_000) { (1L to 801L) in server.store.proLikes }
        // Options: someone else's product is reported.
        click(clickables().onLast())
        shows("신고")
        clickText("신고")
        routeIs(Stage.신고하기.name)
        // VmBan is read from the activity, so this checks that the report screen received key 801.
        assertEquals(801L, vm<VmBan>().key.value)
        scenario!!.close()
        // One's own product offers delete instead, which drops it from the sales list and leaves the page.
        addOwnProduct(900, "My tune")
        // My tune has makerKey 1, so its options offer 삭제 in place of 신고.
        openProduct(ResType.음악, "My tune")
        click(clickables().onLast())
        shows("삭제")
        clickText("삭제")
        routeIs(Stage.상점_메인.name)
    }

    @Test
    fun theDrawerOpensThePurchaseSaleAndWishListsFromTheServer() {
        addOwnProduct(901, "Old tune")
        // User 1's favourite of 802 is seeded on the server before launch, so the wish list loads
        // it from there.
        server.store.proLikes += 1L to 802L
        openShop(ResType.음악)
        shows("Sea music")
        // A right swipe across the root opens the drawer that holds the three list entries.
        rule.onRoot().performTouchInput { swipeRight() }
        shows(PintoLang.구매_목록.english)
        clickText(PintoLang.구매_목록.english)
        routeIs(Stage.구매_목록.name)
        shows("Sea music")
        // An item opens on its page.
        clickText("Sea music")
        shows("Waves.")
        // Returns to the shop directly. gone waits for the product page's note to leave the
        // screen.
        scenario!!.onActivity { Stage.상점_메인.navy(ResType.음악.ordinal) }
        gone("Waves.")
        rule.onRoot().performTouchInput { swipeRight() }
        clickText(PintoLang.즐겨찾기.english)
        routeIs(Stage.즐겨찾기.name)
        shows("Sea music")
        // The icon in the favourite's row removes it, and the wait checks that the server dropped
        // the pair.
        click(iconInRow("Sea music"))
        rule.waitUntil(10_000) { (1L to 802L) !in server.store.proLikes }
        scenario!!.onActivity { Stage.상점_메인.navy(ResType.음악.ordinal) }
        routeIs(Stage.상점_메인.name)
        rule.onRoot().performTouchInput { swipeRight() }
        clickText(PintoLang.판매_목록.english)
        routeIs(Stage.판매_목록.name)
        shows("Old tune")
        click(iconInRow("Old tune"))
        clickText(PintoLang.삭제.english)
        // The server keeps the entry and marks it _deleted, which is why pros[901L] can still be
        // read here. The sales list then drops the row.
        rule.waitUntil(10_000) { server.store.pros[901L]!!.get("_deleted")?.asBoolean == true }
        gone("Old tune")
    }

    /**
     * One GameServer serves the whole class. It starts before the first test and stops after the
     * last, so all tests share its store.
     */
    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

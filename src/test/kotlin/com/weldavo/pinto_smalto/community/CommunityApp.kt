package com.weldavo.pinto_smalto.community

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onFirst
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.icons
import com.weldavo.pinto_smalto.clickNode
import androidx.compose.ui.semantics.SemanticsActions
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import org.robolectric.RuntimeEnvironment
import stubs.server.GameServer

/** The app started signed in as the seed user (usrKey 1), as StartTest starts it. */
class CommunityApp(private val rule: ComposeTestRule, private val server: GameServer) {
    var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()

    fun launch(link: String? = null) {
        AppUnderTest.signIn(server)
        scenario = AppUnderTest.launch(Intent(app, MainActivity::class.java).apply {
            link?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
        })
    }

    fun shows(text: String) = rule.shows(text)

    /** Waits for [done] on the server while the app's main thread runs (answers resume there). */
    fun serverHas(done: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); done() }

    fun gone(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** The main menu's 게시판 tab. */
    fun showBoard() {
        rule.waitUntil(10_000) { runCatching { rule.onAllNodesWithTag(BottomMenuItem.게시판.name).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        freshClickWindow()
        rule.onNodeWithTag(BottomMenuItem.게시판.name).performClick()
    }

    fun back() { scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }; rule.waitForIdle() }

    /** The node showing [text] nearest below the one showing [anchor] (rows carry no other handle). */
    fun clickBelow(anchor: String, text: String) {
        // Waited for: a list that is refreshed is briefly empty.
        var i = -1
        rule.waitUntil(10_000) {
            val top = rule.onAllNodesWithText(anchor).fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.top
            val nodes = rule.onAllNodesWithText(text).fetchSemanticsNodes()
            i = if (top == null) -1 else nodes.indices.filter { nodes[it].boundsInRoot.top > top }
                .minWithOrNull(compareBy({ nodes[it].boundsInRoot.top }, { -nodes[it].boundsInRoot.left })) ?: -1
            i >= 0
        }
        freshClickWindow()
        rule.onAllNodesWithText(text)[i].performClick()
    }

    /** The node showing [text] on the row nearest to the one showing [anchor]. */
    fun clickNear(anchor: String, text: String) {
        var i = -1
        rule.waitUntil(10_000) {
            val top = rule.onAllNodesWithText(anchor).fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.top
            val nodes = rule.onAllNodesWithText(text).fetchSemanticsNodes()
            i = if (top == null) -1 else nodes.indices.minByOrNull { kotlin.math.abs(nodes[it].boundsInRoot.top - top) } ?: -1
            i >= 0
        }
        freshClickWindow()
        rule.onAllNodesWithText(text)[i].performClick()
    }

    /** Opens the options of one's own post or comment showing [text] (the nearest icon above it) and picks [option]. */
    fun pickOption(text: String, option: String) {
        val top = rule.onAllNodesWithText(text).fetchSemanticsNodes().first().boundsInRoot.top
        clickIcon { icons -> icons.filter { it.boundsInRoot.top < top }.maxBy { it.boundsInRoot.top } }
        shows(option)
        freshClickWindow()
        rule.onAllNodesWithText(option).onFirst().performClick()
    }

    /** Clickable icons: clickable nodes without text or a text field. */
    fun icons(): List<SemanticsNode> = rule.icons().filter { SemanticsActions.SetText !in it.config }

    fun clickIcon(pick: (List<SemanticsNode>) -> SemanticsNode) = rule.clickNode { pick(icons()) }
}

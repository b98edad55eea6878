/*
 * Drives the community screens end to end under Robolectric with native graphics. The app launches
 * against one GameServer started for the whole class. Each test clicks through Compose nodes and
 * then waits for the server's in-memory store to change. Screens are reached through the board
 * helper, a deep link into a game's comments, or direct navigation. Tests check both the text
 * shown and the JSON records kept. Because the tests share the server, close() returns its posts,
 * comments and likes to the seed after each one.
 */
package com.weldavo.pinto_smalto.community

import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.io.File
import android.graphics.Bitmap
import android.content.Intent
import android.app.Activity
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.companion.deeplinkUrl
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.google.gson.Gson
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import com.weldavo.pinto_smalto.atMainMenu
import com.weldavo.pinto_smalto.core.enums.BanType
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import org.junit.After
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToIndex
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameServer

/** The board (reading, writing, deleting and liking posts, what a post opens) and comments on a game. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BoardTest {
    /**
     * An empty rule starts no activity; the scenario launched through app supplies the
     * composition.
     */
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * It is lazy so that it is built on first use, after start() has set server.
     */
    private val app by lazy { CommunityApp(rule, server) }

    // Each test starts from the seed's posts, comments and likes: the seed comment's row stays above the input, its counts as seeded.
    @After
    fun close() {
        app.scenario?.close()
        // Drops comments keyed above 952, clears likes, and rebuilds posts from fresh deep copies,
        // so an edit never leaks into seedPosts or into the next test.
        server.store.run { comments.keys.removeIf { it > 952L }; comLikes.clear(); posts.clear(); posts.putAll(seedPosts.mapValues { it.value.deepCopy() }) }
    }

    private fun board() {
        app.launch()
        app.showBoard()
        // Waits for a seeded post so the list has loaded before the test acts.
        app.shows("Episode 2 is out!")
    }

    @Test
    fun theBoardShowsPostsWithTagsAndTheirGame() {
        board()
        app.shows("Loving the lighthouse.")
        // This is an exact match with the trailing spaces included, so the tag must render with
        // that separator.
        app.shows("#news  ")
        app.shows("Lighthouse")
    }

    @Test
    fun aPostOpensItsCommentsItsGameAndItsAuthor() {
        board()
        // Clicking the "1" below the post opens its comments, where the seeded comment shows.
        app.clickBelow("Episode 2 is out!", "1")
        app.shows("Reading it now.")
        app.back()
        app.clickBelow("Episode 2 is out!", "Lighthouse")
        app.shows("Episode 1")
        app.back()
        app.clickBelow("Loving the lighthouse.", "Maker")
        app.shows("Makes story games.")
    }

    @Test
    fun aPostWithAnImageIsWrittenAndAnEmptyOneRefused() {
        app.launch()
        rule.atMainMenu()
        // Navigates on the main thread straight to Stage.커뮤니티_새글 once the main menu is up.
        app.scenario!!.onActivity { Stage.커뮤니티_새글.navy() }
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        val before = server.store.posts.size
        // Pressing done on an empty editor must not create a post, so the count stays as before.
        done()
        rule.waitForIdle()
        assertEquals(before, server.store.posts.size)
        // An image picked on the device: the placeholder opens the picker, whose answer is a PNG file.
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "harbour.png").apply {
            // Writes a 40 by 30 ARGB bitmap as a PNG into the app's cache, so the picked Uri
            // points at a real file.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        freshClickWindow()
        // Finds the placeholder as the tallest clickable node: nodes are fetched for their bounds,
        // then re-queried by index, because fetched nodes cannot be clicked.
        rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().let { nodes ->
            rule.onAllNodes(hasClickAction())[nodes.indices.maxBy { nodes[it].boundsInRoot.height }].performClick()
        }
        // The click started the picker for a result; that request is taken and answered with the
        // PNG's file Uri.
        app.scenario!!.onActivity { a ->
            val asked = shadowOf(a).nextStartedActivityForResult
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        }
        // The note field is the last editable text node on the screen.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("Hello board")
        // Done shows again once the image is encoded.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(Icons.Default.Done.name).fetchSemanticsNodes().isNotEmpty() }
        done()
        rule.waitUntil(10_000) { server.store.posts.values.any { it.get("note")?.asString == "Hello board" && it.get("usrKey").asLong == 1L } }
        // single() also asserts that the post got exactly one attachment key.
        val att = server.store.posts.values.first { it.get("note")?.asString == "Hello board" }.getAsJsonArray("attKey").single().asLong
        // The upload must land in the object store under a name ending in that key, with or
        // without an extension.
        app.serverHas { server.objects.keys.any { it.endsWith("/$att") || it.contains("/$att.") } }
    }

    /** The post editor's done. */
    private fun done() { freshClickWindow(); rule.onAllNodesWithContentDescription(Icons.Default.Done.name).onFirst().performClick() }

    @Test
    fun oneEditsOwnPost() {
        board()
        app.shows("Loving the lighthouse.")
        // Picks the edit option from the post's options by its English label.
        app.pickOption("Loving the lighthouse.", PintoLang.수정.eng)
        val note = hasSetTextAction() and hasText("Loving the lighthouse.")
        rule.waitUntil(10_000) { rule.onAllNodes(note).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(note).performTextReplacement("Still loving it.")
        done()
        // Post 901 is the seeded post being edited, and the server must now hold its new note.
        app.serverHas { server.store.posts[901L]!!.get("note").asString == "Still loving it." }
    }

    @Test
    fun oneDeletesOwnPost() {
        board()
        app.shows("Loving the lighthouse.")
        app.pickOption("Loving the lighthouse.", PintoLang.삭제.eng)
        app.shows(PintoLang.삭제하시겠습니까.eng)
        // The confirmation dialog's confirm button is an icon, the last clickable in the dialog.
        freshClickWindow()
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        app.gone("Loving the lighthouse.")
        // The server removes the post record outright, while the comment tests expect deleted
        // comments only flagged.
        rule.waitUntil(10_000) { server.store.posts[901L] == null }
    }

    @Test
    fun aLikeIsSentWhenTheBoardIsLeft() {
        board()
        // The "0" below the post is its like count, and clicking it likes the post.
        app.clickBelow("Episode 2 is out!", "0")
        app.shows("1")
        // The like is still only local: post 900 has no _likes field on the server yet.
        assertTrue(server.store.posts[900L]!!.get("_likes") == null)
        // Leaving the board for the home tab sends the likes made on it.
        freshClickWindow()
        rule.onNodeWithTag(BottomMenuItem.홈.name).performClick()
        // Switching to the home tab must put user 1 into the post's _likes array.
        rule.waitUntil(10_000) { server.store.posts[900L]!!.get("_likes")?.asJsonArray?.any { it.asLong == 1L } == true }
    }

    private fun gameComments() {
        // Game 100 by maker 2 with one comment; the deep link carries this as URL-encoded JSON,
        // the same form NotificationCreator builds for comment notifications.
        val vo = CommentsVo2(ComType.게임, workKey = 100, makerKey = 2, comCnt = 1)
        app.launch(deeplinkUrl + "댓글/" + Uri.encode(Gson().toJson(vo)))
        app.shows("That door!")
    }

    @Test
    fun commentsAndRepliesLoadTheirNextPageAtTheirEnd() {
        // Twenty more comments on the game, newest first: the first page holds fifteen, the second ends with the oldest,
        // "That door!"; twenty more replies to it, oldest first after "Thanks for playing.", the last "Reply 20".
        fun add(note: String, parent: Long, time: Long) = server.store.key().let { k ->
            server.store.comments[k] = JsonParser.parseString(
                """{"comKey":$k,"kind":"game","target":100,"epiKey":110,"parent":$parent,"usrKey":2,"note":"$note","dateTime":$time,"spoil":0}"""
            ).asJsonObject
        }
        (1..20).forEach { add("Note $it", 0, 1800000000000L + it); add("Reply $it", 950, 1700070000000L + it) }
        // 21 is the seeded comment plus the twenty added.
        val vo = CommentsVo2(ComType.게임, workKey = 100, makerKey = 2, comCnt = 21)
        app.launch(deeplinkUrl + "댓글/" + Uri.encode(Gson().toJson(vo)))
        // Any text containing "Note" shows that the first page has arrived.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Note ", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The end of the first page (its footer, item 15) asks for the next one.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(15)
        rule.waitUntil(10_000) {
            // Scrolling may fail until the second page lengthens the list, so it is retried. The
            // 15 plus 6 comments give indices 0 to 20, and index 20 holds the oldest, "That
            // door!".
            runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToIndex(20) }
            rule.onAllNodesWithText("That door!").fetchSemanticsNodes().isNotEmpty()
        }
        // Its replies: the parent's copy, then fifteen; the end (the footer, item 16) asks for the rest.
        app.clickNear("That door!", "21")
        app.shows("Thanks for playing.")
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(16)
        rule.waitUntil(10_000) {
            // Once the rest loads, index 0 is the parent's copy and indices 1 to 21 are replies,
            // so index 21 is the last, "Reply 20".
            runCatching { rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(21) }
            rule.onAllNodesWithText("Reply 20").fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Types into the input and taps its send icon, the lowest and rightmost icon. */
    private fun send(text: String) {
        rule.onNode(hasSetTextAction()).performTextInput(text)
        // Negating both edges makes minWith pick the lowest node, with ties broken by the
        // rightmost.
        app.clickIcon { icons -> icons.minWith(compareBy({ -it.boundsInRoot.bottom }, { -it.boundsInRoot.right })) }
    }

    @Test
    fun aSpoilerCommentIsWrittenAndItsMakerNotified() {
        gameComments()
        freshClickWindow()
        // Toggles the spoiler option before sending, so the stored comment has spoil 1.
        rule.onNodeWithText(PintoLang.스포일러.eng).performClick()
        send("Great storm")
        app.serverHas { server.store.comments.values.any { it.get("note")?.asString == "Great storm" && it.get("spoil")?.asInt == 1 } }
        // The server's answer notifies the game's maker.
        app.serverHas { server.sentMessages.any { it.toString().contains("device-maker") } }
    }

    @Test
    fun aLikeIsSentOnBackAndOwnCommentEditedAndDeleted() {
        gameComments()
        // The "0" beside the seeded comment is its like count; the like stays local until back is
        // pressed.
        app.clickNear("That door!", "0")
        rule.waitForIdle()
        app.back()
        // The like is stored as the pair of user 1 and comment 950.
        app.serverHas { (1L to 950L) in server.store.comLikes }
        // Closes the screen and relaunches it, so the next steps start from a fresh comment list.
        app.scenario!!.close()
        gameComments()
        send("Short-lived")
        app.shows("Short-lived")
        // Edit: the note comes back into the input; sending it again changes the comment.
        app.pickOption("Short-lived", PintoLang.수정.eng)
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction() and hasText("Short-lived")).fetchSemanticsNodes().isNotEmpty() }
        // performTextInput appends, so the prefilled note is cleared first; otherwise the sent
        // text would include it twice.
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        send("Short-lived, edited")
        app.serverHas { server.store.comments.values.any { it.get("note")?.asString == "Short-lived, edited" && it.get("isEdit")?.asInt == 1 } }
        app.shows("Short-lived, edited")
        app.pickOption("Short-lived, edited", PintoLang.삭제.eng)
        app.gone("Short-lived, edited")
        // Deletion flags the record with _deleted instead of removing it.
        app.serverHas { server.store.comments.values.any { it.get("note")?.asString == "Short-lived, edited" && it.get("_deleted")?.asBoolean == true } }
    }

    @Test
    fun aRefusedEditLeavesTheCommentAsItWas() {
        gameComments()
        send("Short-lived")
        app.shows("Short-lived")
        // Deleted meanwhile from elsewhere: the server refuses the edit.
        server.store.comments.values.first { it.get("note")?.asString == "Short-lived" }.addProperty("_deleted", true)
        app.pickOption("Short-lived", PintoLang.수정.eng)
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction() and hasText("Short-lived")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        send("Short-lived, edited")
        // The list keeps the old note (given the answer's time to come).
        assertTrue(runCatching { rule.waitUntil(3_000) { rule.onAllNodes(hasText("Short-lived, edited") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() } }.isFailure)
        app.shows("Short-lived")
    }

    @Test
    fun repliesAreListedWrittenDeletedAndReported() {
        gameComments()
        // Clicking the "1" near "That door!" opens its replies.
        app.clickNear("That door!", "1")
        app.shows("Thanks for playing.")
        send("Any time")
        app.serverHas { server.store.comments.values.any { it.get("note")?.asString == "Any time" && it.get("parent")?.asLong == 950L } }
        app.shows("Any time")
        // Edited like a comment: the note comes back into the input and is sent again.
        app.pickOption("Any time", PintoLang.수정.eng)
        rule.waitUntil(10_000) { rule.onAllNodes(hasSetTextAction() and hasText("Any time")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        send("Any time at all")
        app.serverHas { server.store.comments.values.any { it.get("note")?.asString == "Any time at all" && it.get("parent")?.asLong == 950L && it.get("isEdit")?.asInt == 1 } }
        app.shows("Any time at all")
        app.pickOption("Any time at all", PintoLang.삭제.eng)
        app.gone("Any time at all")
        app.serverHas { server.store.comments.values.any { it.get("note")?.asString == "Any time at all" && it.get("_deleted")?.asBoolean == true } }
        // The maker's reply is reported from its options: type comment, its key, the reason written.
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Thanks for playing."))
        app.pickOption("Thanks for playing.", PintoLang.신고.eng)
        // Waits for the clickable report button before typing the reason.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(PintoLang.신고.eng) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextReplacement("Rude.")
        freshClickWindow()
        rule.onNode(hasText(PintoLang.신고.eng) and hasClickAction()).performClick()
        freshClickWindow()
        // Confirms the report through the dialog's last clickable node.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        app.serverHas { server.store.reports.any { it.get("note")?.asString == "Rude." && it.get("key").asLong == 951L && it.get("type").asInt == BanType.댓글.ordinal } }
    }

    companion object {
        /**
         * One server serves the whole class; it is started before the first test and stopped after
         * the last.
         */
        lateinit var server: GameServer
        lateinit var seedPosts: Map<Long, com.google.gson.JsonObject>
        /**
         * seedPosts is copied before any test runs, so close() can restore the posts exactly as
         * they started.
         */
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp(); seedPosts = server.store.posts.mapValues { it.value.deepCopy() } }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

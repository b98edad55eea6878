package com.weldavo.pinto_smalto.community

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import org.junit.After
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

/** The board: reading, writing, deleting and liking posts, and what a post opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BoardTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app by lazy { CommunityApp(rule, server) }

    @After
    fun close() { app.scenario?.close() }

    private fun board() {
        app.launch()
        app.showBoard()
        app.shows("Episode 2 is out!")
    }

    @Test
    fun theBoardShowsPostsWithTagsAndTheirGame() {
        board()
        app.shows("Loving the lighthouse.")
        app.shows("#news  ")
        app.shows("Lighthouse")
    }

    @Test
    fun aPostOpensItsComments() {
        board()
        app.clickBelow("Episode 2 is out!", "1")
        app.shows("Reading it now.")
    }

    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

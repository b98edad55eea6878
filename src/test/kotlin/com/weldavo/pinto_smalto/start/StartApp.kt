package com.weldavo.pinto_smalto.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.weldavo.pinto_smalto.AppUnderTest
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.core.companion.deeplinkUrl
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import stubs.server.GameServer

/**
 * The start command (README): the game-server stand-in, then the app in its host, Robolectric. Not a test
 * (its name keeps it out of the suite). -Dstart.route=ROUTE opens deeplinkUrl + ROUTE; -Dstart.signin=true
 * signs the seed user in first. Writes maven/app/target/start.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    // The compose rule runs the frames, as in the tests; idling the looper alone never lays the screen out.
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val server = GameServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("start.signin") == "true") signIn(server.baseUrl, app)
        val route = System.getProperty("start.route")?.takeIf { it.isNotBlank() }
        val intent = Intent(app, MainActivity::class.java).apply {
            route?.let { action = Intent.ACTION_VIEW; data = Uri.parse(deeplinkUrl + it) }
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            // A fresh start asks for the notification permission; the host has no system dialog, so it is
            // answered here as a user would, allowing it.
            var asked: ShadowActivity.IntentForResult? = null
            wait { scenario.onActivity { asked = shadowOf(it).nextStartedActivityForResult }; asked != null || texts().isNotEmpty() }
            asked?.let { AppUnderTest.answerNotifications(scenario, it, grant = true) }
            // Until the screen has text and its lists have stopped changing for a second (bounded).
            var last = emptyList<String>(); var since = System.currentTimeMillis()
            wait { val now = texts(); if (now != last) { last = now; since = System.currentTimeMillis() }
                now.isNotEmpty() && System.currentTimeMillis() - since > 1_000 }
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bmp))
                File("target/start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("start: ${activity.javaClass.simpleName}, screen written to target/start.png; texts:")
            }
            texts().forEach { println("  $it") }
        }
        server.stop()
    }

    private fun wait(condition: () -> Boolean) = runCatching { rule.waitUntil(15_000) { Thread.sleep(50); condition() } }

    private fun signIn(base: String, app: android.app.Application) {
        val conn = URI(base + "usr/" + java.net.URLEncoder.encode("로그인", "UTF-8")).toURL().openConnection() as HttpURLConnection
        conn.requestMethod = "POST"; conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"token":"seed@pinto.test"}""".toByteArray()) }
        val token = JSONObject(conn.inputStream.bufferedReader().readText()).getString("token")
        runBlocking { DataStoreManager(app).run { saveToken(token); saveEmail("seed@pinto.test") } }
    }

    // Every window's texts (a dialog is a root of its own), in the order of the tree.
    private fun texts(): List<String> = runCatching {
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { collect(it) }
    }.getOrDefault(emptyList())

    private fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { collect(it) }
}

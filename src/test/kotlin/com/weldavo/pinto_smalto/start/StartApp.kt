package com.weldavo.pinto_smalto.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.core.companion.deeplinkUrl
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.GameServer

/**
 * The start command (README): the game-server stand-in, then the app in its host, Robolectric. Not a test
 * (its name keeps it out of the suite). -Dstart.route=ROUTE opens deeplinkUrl + ROUTE; -Dstart.signin=true
 * signs the seed user in first. Writes maven/app/target/start.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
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
            repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(40) }
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bmp))
                File("target/start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("start: ${activity.javaClass.simpleName}, screen written to target/start.png; texts:")
                texts(root).forEach { println("  $it") }
            }
        }
        server.stop()
    }

    private fun signIn(base: String, app: android.app.Application) {
        val conn = URI(base + "usr/" + java.net.URLEncoder.encode("로그인", "UTF-8")).toURL().openConnection() as HttpURLConnection
        conn.requestMethod = "POST"; conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"token":"seed@pinto.test"}""".toByteArray()) }
        val token = JSONObject(conn.inputStream.bufferedReader().readText()).getString("token")
        runBlocking { DataStoreManager(app).run { saveToken(token); saveEmail("seed@pinto.test") } }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { collect(it) }
}

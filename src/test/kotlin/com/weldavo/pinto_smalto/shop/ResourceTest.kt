/*
 * Drives uploading, archiving, restoring and selling the seed user's resources in MainActivity,
 * against one GameServer per class. launch() gives server and app the same new session token,
 * registers the Files provider and waits for the main menu; launchOwning() also puts a background
 * on the server and in the app's local store. Files serves files from the app's cache directory as
 * content URIs, and pick() answers the document picker the floating button starts with one of
 * those URIs. Screens are opened by calling VmResList or Stage.navy inside onActivity, controls
 * without text are found by their bounds, and every outcome is checked on the server's store or
 * its objects.
 */
package com.weldavo.pinto_smalto.shop

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import androidx.compose.ui.test.onAllNodesWithTag
import com.weldavo.pinto_smalto.MainActivity
import com.weldavo.pinto_smalto.shows
import com.weldavo.pinto_smalto.atMainMenu
import com.weldavo.pinto_smalto.core.enums.BottomMenuItem
import com.weldavo.pinto_smalto.compose.each.freshClickWindow
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.view_model.VmResList
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import stubs.server.GameServer

/** Uploading, archiving and restoring one's resources, and the kept resources. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResourceTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Null until launch(); close() handles a test that failed before launching.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = DataStoreManager(app)

    /** The device's documents, as the document picker hands them over: content://pinto.test.files/<name>. */
    class Files : ContentProvider() {
        override fun onCreate() = true
        // The name is the URI's last path segment, under cacheDir, where document() wrote it.
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        // One row with the name and byte length, the two columns a picker's caller reads to name
        // and size the file.
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
        // Only the extension decides: "tune.mp3" is audio/mpeg, "sky.png" and any other name
        // image/png.
        override fun getType(uri: Uri) = if (uri.lastPathSegment!!.endsWith(".mp3")) "audio/mpeg" else "image/png"
        // Read-only, whatever mode is asked.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        // Nothing is ever written through this provider.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * The bytes are written before the URI is returned, so the provider finds the file when the
     * app opens it.
     */
    private fun document(name: String, bytes: ByteArray): Uri {
        File(app.cacheDir, name).writeBytes(bytes)
        return Uri.parse("content://pinto.test.files/$name")
    }

    private fun launch() {
        // The permission and the alert flag are set before MainActivity starts, as is all sign-in
        // state.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking {
            store.saveNotifyPermissionAlerts(true)
            // A new token for each launch, registered as user 1 on the server; the app sends it,
            // so what it uploads belongs to user 1, which mine() relies on.
            val token = "session-" + System.nanoTime()
            server.store.sessions[token] = 1L
            store.saveToken(token); store.saveEmail("seed@pinto.test")
        }
        // Registers Files under the authority document() builds its URIs with.
        Robolectric.setupContentProvider(Files::class.java, "pinto.test.files")
        // Launched directly, after the provider, so the app can open picked URIs from its first
        // frame.
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java))
        atMainMenu()
    }

    private fun atMainMenu() = rule.atMainMenu()

    private fun shows(text: String, substring: Boolean = false) = rule.shows(text, substring)

    /**
     * Waits until no node shows the text, for up to 10 s.
     */
    private fun gone(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /**
     * Clicks through the semantics action, then idles, so the click's effects have run before the
     * next step.
     */
    private fun click(node: SemanticsNodeInteraction) { freshClickWindow(); node.performSemanticsAction(SemanticsActions.OnClick); rule.waitForIdle() }

    private fun clickables() = rule.onAllNodes(hasClickAction())

    /** The clickable lowest and rightmost on the screen (the floating button) or, on the top bar, rightmost (the box). */
    private fun corner(topBar: Boolean): SemanticsNodeInteraction {
        val all = clickables().fetchSemanticsNodes()
        // Top bar: clickables whose bottom is within 70 px of the highest top; with that top at 0,
        // bottoms up to 70 count, and the rightmost wins.
        val i = if (topBar) all.indices.filter { all[it].boundsInRoot.bottom <= all.minOf { n -> n.boundsInRoot.top } + 70f }.maxBy { all[it].boundsInRoot.right }
        else all.indices.maxBy { all[it].boundsInRoot.bottom + all[it].boundsInRoot.right }
        return clickables()[i]
    }

    private fun openResources(rt: ResType) {
        // Opens the list through the activity's VmResList, with a callback that does nothing.
        scenario!!.onActivity { ViewModelProvider(it)[VmResList::class.java].callResList(rt) {} }
        shows(rt.label.english)
        // The caller goes on only once the list's label and a text containing "%)" are both shown.
        shows("%)", substring = true)
    }

    /** Answers the document picker the floating button opened with [uri]. */
    private fun pick(uri: Uri) {
        // The floating button starts the document picker.
        click(corner(topBar = false))
        var asked: ShadowActivity.IntentForResult? = null
        // The started intent is taken once and kept in asked, since the shadow hands each one out
        // a single time.
        rule.waitUntil(5_000) { scenario!!.onActivity { asked = shadowOf(it).nextStartedActivityForResult }; asked != null }
        // Must be a GET_CONTENT request, the one the app's result handler expects.
        assertTrue(asked!!.intent.action == Intent.ACTION_GET_CONTENT)
        // Answers RESULT_OK with the URI as data, which is all the picker's caller reads back.
        scenario!!.onActivity { shadowOf(it).receiveResult(asked!!.intent, Activity.RESULT_OK, Intent().setData(uri)) }
    }

    /**
     * The first of the server's resources with this title and usrKey 1, or null if none.
     */
    private fun mine(title: String) = server.store.resources.values.firstOrNull { it.get("title")?.asString == title && it.get("usrKey")?.asLong == 1L }

    /** The app started with the background [key] ([title]) the seed user's, on the server and in the app's store. */
    private fun launchOwning(key: Long, title: String) {
        // The newest of one's backgrounds, whichever copy (the server's, sent at start, or the one saved below) the app keeps.
        server.store.resources[key] = JsonParser.parseString(
            """{"resKey":$key,"cat":0,"title":"$title","sz":100,"time":${System.currentTimeMillis()},"usrKey":1}"""
        ).asJsonObject
        // The server copy is in place before launch, so the app's start can already read it.
        launch()
        lateinit var resList: VmResList
        scenario!!.onActivity { resList = ViewModelProvider(it)[VmResList::class.java] }
        // Saved on the IO dispatcher and waited for, so the app's store holds the background
        // before the test opens any screen.
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { resList.saveResMaker(key, 0, title, 1L) }
    }

    @After
    fun close() { scenario?.close() }

    @Test
    fun aResourceIsArchivedAndRestoredAndPickedFilesGoUp() {
        // Background 960, "Harbour", owned by user 1 on both sides.
        launchOwning(960L, "Harbour")
        openResources(ResType.배경)
        // Long click keeps it; the snackbar's revert brings it back.
        rule.waitUntil(10_000) { clickables().fetchSemanticsNodes().any { it.boundsInRoot.height > 100f } }
        val tile = clickables().fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.height > 100f }
        freshClickWindow()
        clickables()[tile].performTouchInput { longClick() }
        // The long click marks the resource _kept on the server.
        rule.waitUntil(10_000) { server.store.resources[960L]!!.get("_kept")?.asBoolean == true }
        shows(PintoLang.리소스_보관_안내.english)
        // The snackbar's revert clears the mark again.
        click(rule.onAllNodesWithText(PintoLang.되돌리기.english).onFirst())
        rule.waitUntil(10_000) { server.store.resources[960L]!!.get("_kept") == null }
        // Music picked on the device goes to the converter (its stand-in converts nothing), so no resource is made.
        openResources(ResType.음악)
        // Sixty-four zero bytes as "tune.mp3"; no resource titled "tune" must appear.
        pick(document("tune.mp3", ByteArray(64)))
        rule.waitForIdle()
        assertTrue(mine("tune") == null)
        // A background picked on the device gets its key from the server, then goes to the S3 stand-in with its thumbnail.
        openResources(ResType.배경)
        // A real 40 × 30 PNG, so the upload can decode the image and make its thumbnail.
        val png = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        pick(document("sky.png", png))
        // Polls with idling, as the key comes from the server before the upload starts.
        rule.waitUntil(10_000) { rule.waitForIdle(); mine("sky") != null }
        val key = mine("sky")!!.get("resKey").asString
        // Exactly two stored objects carry the key: the image and its thumbnail.
        rule.waitUntil(10_000) { server.objects.keys.count { it.contains(key) } == 2 }
    }

    @Test
    fun keptResourcesAreListedAndRestored() {
        // Music (cat 2) already _kept, so it shows only in the kept list.
        server.store.resources[950L] = JsonParser.parseString(
            """{"resKey":950,"cat":2,"title":"Old song","sz":100,"time":1700000000000,"usrKey":1,"_kept":true}"""
        ).asJsonObject
        launch()
        openResources(ResType.음악)
        // The top bar's rightmost clickable opens the kept list, titled with 음악 and 보관함.
        click(corner(topBar = true))
        shows(PintoLang.음악.english + " " + PintoLang.보관함.english)
        shows("Old song")
        // Clicking a kept resource restores it: the server drops _kept.
        click(rule.onAllNodesWithText("Old song").onFirst())
        rule.waitUntil(10_000) { server.store.resources[950L]!!.get("_kept") == null }
        // Restored, it leaves the kept list.
        gone("Old song")
    }

    @Test
    fun aResourceIsPutUpForSale() {
        launchOwning(961L, "Dunes")
        // The sale form for backgrounds, chosen by the ResType's ordinal.
        scenario!!.onActivity { Stage.판매하기.navy(ResType.배경.ordinal) }
        shows(PintoLang.판매_하기.english, substring = true)
        // The add tile opens the picker of one's backgrounds; the one picked comes back to the form.
        rule.waitUntil(10_000) { clickables().fetchSemanticsNodes().any { it.boundsInRoot.height > 100f } }
        // The first tall tile on the form is the add tile.
        click(clickables()[clickables().fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.height > 100f }])
        shows("%)", substring = true)
        rule.waitUntil(10_000) { clickables().fetchSemanticsNodes().any { it.boundsInRoot.height > 100f } }
        // The first tall tile in the picker, the owned "Dunes" background, is picked.
        click(clickables()[clickables().fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.height > 100f }])
        shows(PintoLang.판매_하기.english, substring = true)
        // The picked background shows on the form under the 배경 label's content description.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(ResType.배경.label.english).fetchSemanticsNodes().isNotEmpty() }
        // The title field is found by the hint text it shows.
        rule.onNode(hasSetTextAction() and hasText(PintoLang.제목.english)).performTextInput("Dunes pack")
        // The Done icon sends the form.
        click(rule.onAllNodesWithContentDescription(Icons.Default.Done.name).onFirst())
        rule.waitUntil(10_000) { server.store.pros.values.any { it.get("title")?.asString == "Dunes pack" } }
        val pro = server.store.pros.values.first { it.get("title")?.asString == "Dunes pack" }
        // The product is the seed user's and holds only background 961.
        assertEquals(1L, pro.get("makerKey").asLong)
        assertEquals(listOf(961L), pro.getAsJsonArray("res").map { it.asLong })
    }

    /**
     * One server for the class, started before the first test and stopped after the last.
     */
    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

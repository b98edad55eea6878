/*
 * Sets up the app's only activity. It registers a handler on the main message channel that builds
 * a short share link for a game and opens a share chooser. In a coroutine it then loads localized
 * strings, creates local folders, starts auto login and ads, and reads the stored token, email and
 * permission-prompt flag before setting the content. Incoming intents take two paths: dynamic
 * links are turned into a game key and a game selection, and ACTION_VIEW intents received while
 * the content is composed are matched against the navigation graph. navReady connects the two
 * paths, because game selection waits until the composition has created navCon.
 */
package com.weldavo.pinto_smalto

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.ads.MobileAds
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.weldavo.pinto_smalto.compose.navigation.Navi
import com.weldavo.pinto_smalto.compose.permission.RequestNotificationPermission
import com.weldavo.pinto_smalto.core.bean.bean.BeanGameNotice
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.companion.pintoLang
import com.weldavo.pinto_smalto.core.di.interf.RepoAddOns
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.PintoFileLocal
import com.weldavo.pinto_smalto.core.enums.PintoHand
import com.weldavo.pinto_smalto.core.enums.what.WhatMain
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.AdManager
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.view_model.VmUser
import com.weldavo.pinto_smalto.ui.theme.Pinto_smaltoTheme
import com.weldavo.pinto_smalto.update.RequireLatestVersion
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val vmUser by viewModels<VmUser>()
    @Inject
    lateinit var dataStoreManager: DataStoreManager
    @Inject
    lateinit var repoAddOnsImpl: RepoAddOns
    /**
     * Completed by the first SideEffect after navCon is assigned. handleIntent awaits it so that
     * vmUser.selectGame never runs before the nav controller exists.
     */
    private val navReady = CompletableDeferred<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PintoHand.MAIN.hand {
            // The message's what value is used as an index into WhatMain.entries, so it must lie
            // between 0 and entries.size - 1.
            when (WhatMain.entries[it.what]) {
                WhatMain.공유_게임 -> {
                    with(it.obj as BeanGameNotice) {
                        // A key of zero or less builds no link and records no share, so the
                        // message has no effect.
                        if (gameKey > 0L) {
                            Firebase.dynamicLinks.dynamicLink {
                                link = Uri.parse("https://share.example/game?key=$gameKey")
                                domainUriPrefix = "https://share.example"
                                // Open links with this app on Android
                                androidParameters {
                                    fallbackUrl =
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.weldavo.pinto_smalto")
                                }
                                socialMetaTagParameters {
                                    title = maker
                                    description = note
                                    imageUrl = Uri.parse(PintoFile.게임_표지.getUrl(gameKey))
                                }
                                // The chooser opens only if the short link is built. If building
                                // fails, this listener never runs.
                                buildShortDynamicLink().addOnSuccessListener { shortDynamicLink ->
                                    val shareIntent = Intent().apply {
                                        this.action = Intent.ACTION_SEND
                                        this.type = "text/plain"
                                        this.putExtra(
                                            Intent.EXTRA_TEXT,
                                            "[${getString(R.string.app_name)}]\n$title\n${shortDynamicLink.shortLink}"
                                        )
                                    }
                                    startActivity(Intent.createChooser(shareIntent, null))
                                }
                            }
                            // This runs as soon as the link request is queued, whether or not the
                            // short link is later built.
                            repoAddOnsImpl.게임_공유(gameKey)
                        }
                    }
                }
                else -> {}
            }
            true
        }
        lifecycleScope.launch {
            // Strings, folders, login and ads are all started before the stored values are read
            // and the content is set.
            initCompanion()
            // These three values are read once. The content uses them as plain vals, so later
            // changes to the stored values do not alter the branches chosen below.
            val editedToken = vmUser.dataStoreManager.getTokenFirst()
            val editedEmail = vmUser.dataStoreManager.getEmailFirst()
            val editedIsPermissionAlert =
                vmUser.dataStoreManager.getNotifyPermissionAlertsFirst()
            setContent {
                val screenHeightDp = LocalConfiguration.current.screenHeightDp
                // Keyed on Unit, so the ratio is sent once, when the content first enters
                // composition, and not on later recompositions.
                LaunchedEffect(Unit) {
                    vmUser.updateStdHeightRatio(screenHeightDp)
                }
                // navCon is a shared variable outside this class. Recomposition assigns the same
                // remembered controller again.
                navCon = rememberNavController()
                // SideEffect runs after every successful composition. Only the first complete call
                // changes navReady; later calls return false.
                SideEffect { navReady.complete(Unit) }
                // The listener lives only while the content is composed. Each new intent reaches
                // actionViewIntent through it, in addition to reaching handleIntent through
                // onNewIntent.
                DisposableEffect(intent) {
                    val listener = Consumer<Intent> { intent ->
                        actionViewIntent(intent)
                    }
                    addOnNewIntentListener(listener)
                    onDispose {
                        removeOnNewIntentListener(listener)
                    }
                }
                Pinto_smaltoTheme {
                    RequireLatestVersion {
                        // The prompt is shown only on Android 13 (TIRAMISU) or later, and only
                        // until the alert flag has been saved as true.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !editedIsPermissionAlert) {
                            RequestNotificationPermission(
                                granted = {
                                    this@launch.launch {
                                        vmUser.dataStoreManager.saveNotificationState(true)
                                        vmUser.dataStoreManager.saveNotificationNightState(true)
                                    }
                                },
                                denied = {
                                    this@launch.launch {
                                        vmUser.dataStoreManager.saveNotificationState(false)
                                        vmUser.dataStoreManager.saveNotificationNightState(false)
                                    }
                                }
                            ) {
                                LaunchedEffect(Unit) {
                                    // Saves the flag that says the prompt was shown, so the next
                                    // start takes the else branch. The granted and denied
                                    // callbacks set the switches themselves.
                                    vmUser.dataStoreManager.saveNotifyPermissionAlerts(true)
                                }
                                Navi(editedToken, editedEmail)
                            }
                        } else {
                            // The notification switches keep what was stored (on until changed).
                            Navi(editedToken, editedEmail)
                        }
                    }
                }

            }
        }
    }

    private suspend fun initCompanion() {
        PintoLang.values().forEach {
            // For example, a German locale gives "deu", so each entry stores its deu text. A
            // language not listed here, such as Italian ("ita"), falls back to eng.
            pintoLang[it] = when (Locale.getDefault().isO3Language) {
                "ara" -> it.ara
                "deu" -> it.deu
                "fra" -> it.fra
                "jpn" -> it.jpn
                "kor" -> it.kor
                "por" -> it.por
                "rus" -> it.rus
                "spa" -> it.spa
                "ukr" -> it.ukr
                "zho" -> it.zho
                else -> it.eng
            }
        }
        initLocalFile()
        // The third callback passes the activity's current intent to handleIntent. When VmUser
        // calls it decides when a link that launched the app gets processed.
        vmUser.loginAuto(
            baseContext,
            {
                log("자동로그인 성공")
            },
            {
                log("자동로그인 실패")
            },
            {
                "onShare".log("onShare")
                handleIntent(intent)
            }
        )
        // Ads are initialized after the login call returns, with MobileAds first and then
        // AdManager.
        MobileAds.initialize(this@MainActivity)
        AdManager.initAdManager(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Dynamic links that arrive while the activity is running use the same path as the launch
        // intent.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        intent.log("handleIntent")
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener { data ->
                // Get deep link from result (may be null if no link is found)
                if (data != null) {
                    // An empty result (null data) does nothing, not even a toast.
                    data.log("what is this")
                    data.link?.also { it.log("what is this2") }
                    // gameKey is null when the link is missing or has no key parameter, and that
                    // case shows the 게임_없음 toast.
                    data.link?.getQueryParameter("key").let { gameKey ->
                        if (gameKey != null) {
                            lifecycleScope.launch {
                                // The key is saved before the login check, so it stays stored when
                                // no token exists. clearSharedGameKey removes it only after the
                                // game has been selected.
                                dataStoreManager.saveGameKey(gameKey.toLong())
                                val token  = dataStoreManager.getTokenFirst()
                                // A blank token means the user is not logged in, so the user gets
                                // a toast instead of navigation.
                                if (token.isNotBlank()) {
                                    // Navigation waits for navCon, which setContent creates.
                                    navReady.await()
                                    vmUser.selectGame(gameKey.toLong())
                                    dataStoreManager.clearSharedGameKey()
                                } else {
                                    PintoLang.공유_로그인_필요.toast()
                                }
                            }
                        } else {
                            PintoLang.게임_없음.toast()
                        }
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        "onDestroy".log()
    }

    override fun onStop() {
        super.onStop()
        "onStop".log()
    }

    private fun actionViewIntent(intent: Intent) {
        intent.log("actionViewIntent")
        // Intents without ACTION_VIEW are ignored here; dynamic links are handled by handleIntent.
        if (intent.action != Intent.ACTION_VIEW)
            return
        val uri = intent.data
        // navCon is already assigned at this point, because the listener is registered inside
        // setContent after the assignment. Only URIs that the current graph declares as deep links
        // are navigated.
        if (uri != null && navCon.graph.hasDeepLink(uri)) {
            navCon.navigate(uri)
        } else {
            log("not found deeplink")
        }
    }

    private fun initLocalFile() {
        // Each PintoFileLocal entry name becomes a folder directly under filesDir. mkdir creates
        // only that one level, and folders that already exist are left unchanged.
        PintoFileLocal.entries.forEach { local ->
            with(File("$filesDir/${local.name}")) {
                if (!exists())
                    mkdir()
            }
        }
    }
}

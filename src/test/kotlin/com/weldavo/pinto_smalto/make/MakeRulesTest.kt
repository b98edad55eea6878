package com.weldavo.pinto_smalto.make

import androidx.core.os.bundleOf
import com.google.gson.JsonParser
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.di.interf.RepoUpdate
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import org.robolectric.RuntimeEnvironment
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.room.EntityEpiKeepTitle
import com.weldavo.pinto_smalto.core.view_model.VmHost
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.waitFor
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.GameServer

/** The page editor's rules over VmMaker against the stand-in: options, saving and reloading an episode. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class MakeRulesTest {
    @get:Rule val hilt = HiltAndroidRule(this)
    private lateinit var maker: VmMaker
    /**
     * A placeholder until openEpisode sets a fresh key before each test.
     */
    private var epiKey = -10000L

    @Before
    fun openEpisode() {
        val k = server.store.key()
        epiKey = server.store.key()
        server.store.games[k] = JsonParser.parseString(
            """{"gameKey":$k,"makerKey":1,"title":"Rules","tag":[],"note":"","exOpt":"","lastEdit":0,"price":0,"priceRental":0,"freeWait":0,"ageGrade":0,
               "epis":[{"epiKey":$epiKey,"title":"E1","comCnt":0,"lastRel":-1,"lastEdit":0,"pageSz":1,"isFree":null}],"cast":{},"event":{},"stat":{},"viewCnt":0,"isEnd":false,"contentType":0,"freeWaitLast":0,"noticeCnt":0}"""
        ).asJsonObject
        // nanoTime keeps each test's token distinct on the shared server.
        val token = "session-" + System.nanoTime()
        // The session belongs to user 1, the game's makerKey.
        server.store.sessions[token] = 1L
        runBlocking { DataStoreManager(RuntimeEnvironment.getApplication()).saveToken(token) }
        val host = VmHost.launch(bundleOf("selectGame" to ModelGameListMake(k, "Rules")))
        hilt.inject()
        maker = host.vm()
        assertTrue(waitFor { maker.gameModel.value.gameKey == k })
        maker.selectEpisode(epiKey)
        // Both the selected episode and its loading state must match before the maker's pages are
        // read.
        assertTrue(waitFor { maker.modelSave.value.nowEpi == epiKey && maker.episodeLoadingState.value.isEnd() })
        // The episode's first page loads on the main thread once the episode is in.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Encoding makes a snapshot: a string taken earlier keeps its value even if the model is later
     * changed in place.
     */
    private fun pages() = jsonMachine.encodeToString(maker.modelSave.value.episode)

    @Test
    fun anOptionAddedThenRemovedLeavesThePageAsItWas() {
        val before = pages()
        // Adds the vibration option with value 1 to the current page.
        maker.generateOpt(Opt.진동, 1)
        assertNotEquals(before, pages())
        maker.deleteOpt(Opt.진동)
        assertEquals(before, pages())
    }

    @Test
    fun aSavedEpisodeReloadsEqualAndItsKeptCopyRestoresIt() {
        maker.generateOpt(Opt.배경, 962L)
        assertTrue(waitFor { Opt.배경 in maker.currentOpt })
        maker.addPage()
        // addPage takes the episode from one page to two.
        assertTrue(waitFor { maker.modelSave.value.pageSz() == 2 })
        val saved = pages()
        var uploaded = false
        // Failure is ignored, so a failed upload shows up as the next waitFor timing out.
        maker.upLoadEpi(object : RepoUpdate.UploadCallback {
            override fun onSuccess() { uploaded = true }
            override fun onFailure(state: RepoUpdate.UpdateState, t: Throwable?) {}
        })
        assertTrue(waitFor { uploaded })
        // Changed, then opened again from the server: what was saved comes back.
        maker.generateOpt(Opt.진동, 1)
        assertTrue(waitFor { pages() != saved })
        // Selecting the episode again reloads it from the server, dropping the unsaved vibration.
        maker.selectEpisode(epiKey)
        assertTrue(waitFor { pages() == saved })
        // Changed again, then restored from the local copy the upload kept.
        maker.generateOpt(Opt.진동, 1)
        assertTrue(waitFor { pages() != saved })
        // The upload writes its kept copy on a coroutine of its own, after it reports success: ask until it is there.
        var keeps = emptyList<EntityEpiKeepTitle>()
        // The outer waitFor repeats the query, and the inner one waits for each callback's answer.
        assertTrue(waitFor {
            var got: List<EntityEpiKeepTitle>? = null
            maker.getEpiKeepList(epiKey) { got = it }
            waitFor { got != null }
            keeps = got.orEmpty(); keeps.isNotEmpty()
        })
        // The first kept copy is restored by its keepTime.
        maker.loadEpisodeFromKeep(keeps.first().keepTime)
        assertTrue(waitFor { pages() == saved })
    }

    companion object {
        lateinit var server: GameServer
        @BeforeClass @JvmStatic fun start() { server = GameServer.startForApp() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}

/*
 * Runs the Hilt-injected repositories against one GameServer started for the whole class, so every
 * test shares its store. Each test first sets the context, injects, and signs in as the seed user,
 * saving the returned token before any repository call. The tests cover paging with an ad slot,
 * home lists and following, comments with notification, reports kept in Room, game loading and
 * likes, and donations. Callback-based APIs are bridged with CompletableFuture and a 10-second
 * timeout, and Room writes are polled for.
 */
package com.weldavo.pinto_smalto.core.data

import com.weldavo.pinto_smalto.core.bean.model.ModelBan
import com.weldavo.pinto_smalto.core.bean.model.ModelDonation
import com.weldavo.pinto_smalto.core.bean.model.ModelLoginInfo
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearchGame
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWriteGame
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSaveDTO
import com.weldavo.pinto_smalto.core.companion.setCXT
import com.weldavo.pinto_smalto.core.data.repository.DonationRepository
import com.weldavo.pinto_smalto.core.data.repository.NotificationRepository
import com.weldavo.pinto_smalto.core.data.source.DonationDataSource
import com.weldavo.pinto_smalto.core.di.RepositoryModule
import com.weldavo.pinto_smalto.core.di.interf.RepoAddOns
import com.weldavo.pinto_smalto.core.di.interf.RepoGamer
import com.weldavo.pinto_smalto.core.di.interf.RepoUser
import com.weldavo.pinto_smalto.core.di.repo.RepoCommentImplGame
import com.weldavo.pinto_smalto.core.enums.BanType
import com.weldavo.pinto_smalto.core.retrofit2.Message
import com.weldavo.pinto_smalto.core.retrofit2.NotificationData
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.paging.PagingSource
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.utils.paging.plaza.GameListPagingSource
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GameServer

/** The Hilt-built repositories against the game-server stand-in. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    @get:Rule val hilt = HiltAndroidRule(this)

    @Inject lateinit var dataStoreManager: DataStoreManager
    @Inject lateinit var repoUser: RepoUser
    @Inject lateinit var repoAddOns: RepoAddOns
    @Inject lateinit var repoGamer: RepoGamer
    @Inject @field:RepositoryModule.댓글게임 lateinit var repoComGame: RepoCommentImplGame
    @Inject lateinit var donations: DonationRepository
    @Inject lateinit var notifications: NotificationRepository
    @Inject lateinit var db: PintoDataBase
    @Inject lateinit var repoSearch: RepoSearch

    @Before
    fun signIn() {
        // The context is set before inject() so objects built during injection can use it.
        setCXT(RuntimeEnvironment.getApplication())
        hilt.inject()
        // Blocks on the login call; a missing body fails the test here.
        val login = repoUser.로그인(ModelLoginInfo("seed@pinto.test", "device-test")).execute().body()!!
        runBlocking { dataStoreManager.saveToken(login.token) }
        // The user's name must match the e-mail's local part, ignoring case.
        assertEquals("seed@pinto.test".substringBefore('@').lowercase(), login.usrModel.name.lowercase())
    }

    @Test
    fun theMoreWorksFirstPageKeepsAnAdSlotOnlyForUsersWithAds() = runBlocking {
        // Copies game 100 under keys 901 to 904 so the first page has at least five entries; the
        // finally block removes them, because the store is shared by every test in the class.
        val copies = (901L..904L).onEach { k -> server.store.games[k] = server.store.games[100L]!!.deepCopy().apply { addProperty("gameKey", k) } }
        try {
            // A refresh with no key asks for the first page, up to 20 items.
            val first = PagingSource.LoadParams.Refresh<Int>(null, 20, false)
            val withAds = GameListPagingSource(0, true, repoSearch).load(first) as PagingSource.LoadResult.Page
            val withoutAds = GameListPagingSource(0, false, repoSearch).load(first) as PagingSource.LoadResult.Page
            assertTrue(withoutAds.data.size >= 5)
            assertEquals(withoutAds.data.size + 1, withAds.data.size)
            // With ads, exactly one extra entry sits at index 4 with workKey -10000, and the list
            // without ads never has one.
            assertEquals(-10000L, withAds.data[4].workKey)
            assertTrue(withoutAds.data.none { it.workKey == -10000L })
            // The ad slot must not shift the key of the next page.
            assertEquals(withoutAds.nextKey, withAds.nextKey)
        } finally { copies.forEach { server.store.games.remove(it) } }
    }

    @Test
    fun userReadsTheHomeListsAndFollowsAMaker() {
        assertTrue(repoUser.홈_목록_가져오기("kor").execute().body()!!.flatten().isNotEmpty())
        // Following user 2 answers 1.
        assertEquals(1, repoUser.팔로우(2L, true).execute().body())
    }

    @Test
    fun aWrittenCommentIsListedAndItsAuthorNotified() = runBlocking {
        val written = repoComGame.writeComment(ModelComWriteGame("Nice storm", 100L, 110L, 2L)).body()!!
        assertTrue(written.data.comKey > 0)
        // The write returns the device tokens to notify for the comment's target.
        assertEquals(listOf("device-maker"), written.fcmTokens)
        val listed = repoComGame.getComments(ModelComSearchGame(100L, 2L, 110L)).body()!!
        assertTrue(listed.any { it.note == "Nice storm" && it.comKey == written.data.comKey })
        notifications.sendNotification(written.fcmTokens, Message(NotificationData("댓글_2", "{}")))
        // The server records each notification it receives; one send gives one entry.
        assertEquals(1, server.sentMessages.size)
    }

    @Test
    fun aReportIsSentAndKeptSoThatTheGameIsHidden() {
        // The report call answers 100, while the local ban record is written asynchronously.
        assertEquals(100, repoAddOns.신고(ModelBan(BanType.게임.ordinal, 120L, 0, "spam"), "Night Market").execute().body())
        val banned = { runBlocking(Dispatchers.IO) { db.gameDao().haveBans(BanType.게임.ordinal, 120L) } }
        val until = System.currentTimeMillis() + 5000
        // Polls Room every 20 ms for up to 5 s, then checks once more so a late write still
        // passes.
        while (!banned() && System.currentTimeMillis() < until) Thread.sleep(20)
        assertTrue(banned())
    }

    @Test
    fun aGameLoadsAndItsLikeToggles() {
        val loaded = CompletableFuture<GameModel>()
        // The callback completes the future; a failure completes it exceptionally, so get throws.
        repoGamer.선택_게임(100L, object : RepoGamer.GameLoadCallback {
            override fun onLoaded(data: Pair<GameModel, ModelSaveDTO>) { loaded.complete(data.first) }
            override fun onLoadFailed(cause: String) { loaded.completeExceptionally(AssertionError(cause)) }
        })
        val game = loaded.get(10, TimeUnit.SECONDS)
        assertEquals("Lighthouse", game.title)
        val likes = game.bravoCnt
        repoGamer.좋아요_게임(100L, true, false).execute()
        // The server's like records for game 100 must be one more than the bravoCnt the game
        // loaded with.
        assertEquals(likes + 1, server.store.gameLikes.count { it.second == 100L })
    }

    @Test
    fun aDonationSpendsGemsAndTooManyIsRefused() {
        // Either callback completes the future, with a token set on success and a Response on
        // failure.
        fun donate(gem: Int) = CompletableFuture<Any>().also { f ->
            donations.donate(ModelDonation(100L, 110L, 2L, gem, "thanks"), object : DonationDataSource.DonationCallback {
                override fun onDonateSuccess(tokens: Set<String>) { f.complete(tokens) }
                override fun onFailure(response: DonationDataSource.Response) { f.complete(response) }
            })
        }.get(10, TimeUnit.SECONDS)
        assertEquals(setOf("device-maker"), donate(10))
        // A million gems exceeds the seed user's balance, and 0 gems is refused as a plain
        // failure.
        assertEquals(DonationDataSource.Response.LACK_OF_GEM, donate(1_000_000))
        assertEquals(DonationDataSource.Response.FAILURE, donate(0))
    }

    /**
     * One server per class, started before and stopped after all tests.
     */
    companion object {
        lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.startForApp() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }
}

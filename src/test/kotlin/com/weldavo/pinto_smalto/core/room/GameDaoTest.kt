/*
 * Exercises GameDao queries on an in-memory Room database built from PintoDataBase: saved games,
 * episode backups, search history, ticket use and the end flag of games. JUnit creates a new
 * instance for each test, so each test gets an empty database, and close releases it afterwards.
 * allowMainThreadQueries lets the non-suspending DAO calls run directly on the test thread.
 */
package com.weldavo.pinto_smalto.core.room

import androidx.room.Room
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeyword
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeywordType
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The queries the jobs rest on, on a real in-memory database of the app's schema. */
@RunWith(RobolectricTestRunner::class)
class GameDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PintoDataBase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.gameDao()

    @After
    fun close() = db.close()

    @Test
    fun savedGamesListNewestFirstPerAgeAndDelete() = runBlocking {
        dao.insertSaveGameEntity(SaveGameEntity(1L, "old", 2L, 0.5f, false, 10L))
        dao.insertSaveGameEntity(SaveGameEntity(2L, "new", 2L, 0.1f, false, 20L))
        dao.insertSaveGameEntity(SaveGameEntity(3L, "adult", 2L, 0.1f, true, 30L))
        // Passing false leaves out the row built with true as its fifth argument. The rest come
        // largest last argument first, 20 before 10, so the keys are 2 then 1.
        assertEquals(listOf(2L, 1L), dao.getAllSaveGameEntity(false).first().map { it.gameKey })
        // Key 1 is the oldest because its last argument, 10, is the smallest of the three.
        assertEquals(1L, dao.getOldestSaveGameEntity())
        dao.deleteSaveGameEntity(1L)
        assertFalse(dao.haveSaveGameEntity(1L))
        // The count includes the row filtered out above: three inserted minus one deleted gives 2.
        assertEquals(2, dao.getCountSaveGameEntity())
    }

    @Test
    fun episodeBackupsListNewestFirstAndReload() {
        dao.insertEpiKeep(EntityEpiKeep(100L, 7L, "{\"1\":{}}", 3))
        dao.insertEpiKeep(EntityEpiKeep(200L, 7L, "{\"2\":{}}", 5))
        dao.insertEpiKeep(EntityEpiKeep(300L, 8L, "{}", 1))
        // Only game 7's backups are listed, each as a key paired with its last field, 200 before
        // 100. Game 8's row is left out.
        assertEquals(listOf(EntityEpiKeepTitle(200L, 5), EntityEpiKeepTitle(100L, 3)), dao.getEpiKeepList(7L))
        assertEquals("{\"1\":{}}", dao.getEpiKeep(100L))
    }

    @Test
    fun searchHistoryIsPerKindNewestFirst() = runBlocking {
        dao.insertSearchKeyword(EntitySearchKeyword("sea", 1L, EntitySearchKeywordType.게임))
        dao.insertSearchKeyword(EntitySearchKeyword("storm", 2L, EntitySearchKeywordType.게임))
        dao.insertSearchKeyword(EntitySearchKeyword("lamp", 3L, EntitySearchKeywordType.상품))
        // Keywords are kept per type. Of the two 게임 rows, the one whose second field is larger (2)
        // comes first.
        assertEquals(listOf("storm", "sea"), dao.getSearchKeywordList(EntitySearchKeywordType.게임))
        assertEquals("lamp", dao.getSearchKeywordLatest(EntitySearchKeywordType.상품))
        dao.deleteSearchKeywordList(EntitySearchKeywordType.게임)
        assertTrue(dao.getSearchKeywordList(EntitySearchKeywordType.게임).isEmpty())
        assertEquals(listOf("lamp"), dao.getSearchKeywordList(EntitySearchKeywordType.상품))
    }

    @Test
    fun ownershipPrefersTheStrongerTicketAndAGameEnds() {
        dao.insertTicketUse(ModelTicketUse(5L, 0, 1L))
        dao.insertTicketUse(ModelTicketUse(5L, 1, 2L))
        // Of the two tickets for episode 5, the one with type 1 is returned over the one with type
        // 0.
        assertEquals(1, dao.getEpiOwn(5L)?.type)
        dao.insertGame(ModelGameListMake(9L, "mine"))
        dao.updateGameEnd(9L, true)
        // The end flag set with true reads back as the Int 1.
        assertEquals(1, runBlocking { dao.getGameListMake().first() }.single().isEnd)
    }
}

/*
 * Declares the Room queries over the resource, ban, game, episode, episode-keep, save_game, ticket
 * and search-keyword tables. Methods returning Flow re-emit whenever their tables change. The
 * other non-suspend methods run synchronously on the calling thread and return once the statement
 * finishes. Inserts marked REPLACE overwrite any row with the same primary key, so repeated saves
 * of one key leave a single row. save_game rows are ordered by openedTime, which lets callers list
 * recent saves and find the least recently opened one.
 */
package com.weldavo.pinto_smalto.core.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.weldavo.pinto_smalto.core.bean.model.EntityBan
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeyword
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeywordType
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketBuy
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse
import com.weldavo.pinto_smalto.core.room.EntityEpiKeep
import com.weldavo.pinto_smalto.core.room.EntityEpiKeepTitle
import com.weldavo.pinto_smalto.core.room.EntityResMaker
import com.weldavo.pinto_smalto.core.room.EpiEntity
import com.weldavo.pinto_smalto.core.room.EpiUpdate
import com.weldavo.pinto_smalto.core.room.SaveGameEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface GameDao {
    // Game
    @Query("select * from res_maker")
     fun 리소스_목록_전체() : List<EntityResMaker>
    /**
     * Lists the resources of one category, newest first by descending time.
     */
    @Query("select * from res_maker where cat=:cat order by time desc")
     fun 리소스_목록(cat: Int) : List<EntityResMaker>
    @Query("DELETE from res_maker where resKey=:resKey")
     fun 리소스_삭제(resKey: Long)
    /**
     * EXISTS yields 0 or 1, which Room maps to the Boolean; key is backquoted because KEY is an
     * SQL keyword.
     */
    @Query("select exists(select * from ban where type=:type and `key`=:key)")
    fun haveBans(type: Int, key: Long): Boolean
    @Insert(onConflict = REPLACE)
    suspend fun insertBan(entity : EntityBan)
    @Insert(onConflict = REPLACE)
     fun insertResList(resList: List<EntityResMaker>)
    @Insert(onConflict = REPLACE)
     fun 리소스_저장_메이커(entity: EntityResMaker)
    /**
     * Empties the whole epi table for every game, whereas removeEpiAll limits deletion to one
     * gameKey.
     */
    @Query("delete from epi")
     fun deleteEpiListMake()
    @Query("delete from game")
     fun deleteGameListMake()
    /**
     * keepTime serves as the row identifier for epi_keep deletes and for getEpiKeep lookups.
     */
    @Query("delete from epi_keep where keepTime=:keepTime")
     fun deleteEpiKeep(keepTime: Long)
    @Query("select * from game order by `key` desc")
     fun getGameListMake(): Flow<List<ModelGameListMake>>
    /**
     * Reads only the em column, mapped to EpiModel, highest idx first; the Flow emits again on any
     * change to epi.
     */
    @Query("select em from epi where gameKey=:gameKey order by idx desc")
     fun getEpiList(gameKey: Long): Flow<List<EpiModel>>
    @Query("select em from epi where gameKey=:gameKey order by idx desc")
     fun getEpiListSimple(gameKey: Long): List<EpiModel>
    /**
     * Projects just keepTime and sz into EntityEpiKeepTitle, leaving the json column to be fetched
     * per row through getEpiKeep.
     */
    @Query("select keepTime,sz from epi_keep where epiKey=:epiKey order by keepTime desc")
     fun getEpiKeepList(epiKey: Long): List<EntityEpiKeepTitle>
    @Query("select json from epi_keep where keepTime=:keepTime")
     fun getEpiKeep(keepTime: Long): String
    @Query("select em from epi")
     fun getEpiListAll(): List<EpiModel>
    @Query("select em from epi where idx=:key")
     fun getEpiFlow(key: Long): Flow<EpiModel>
    /**
     * Splits saves by isAdult and lists the most recently opened first.
     */
    @Query("select * from save_game where isAdult=:isAdult order by openedTime desc")
     fun getAllSaveGameEntity(isAdult: Boolean): Flow<List<SaveGameEntity>>
    @Query("select COUNT(gameKey) from save_game")
     fun getCountSaveGameEntity(): Int
    /**
     * Returns null when no save exists for the key.
     */
    @Query("select * from save_game where gameKey=:key")
     fun getSaveGameEntity(key: Long): SaveGameEntity?
    @Query("select exists(select * from save_game where gameKey=:key)")
     fun haveSaveGameEntity(key: Long): Boolean
    @Insert(onConflict = REPLACE)
     fun insertEpi(em: EpiEntity)
    @Insert(onConflict = REPLACE)
     fun insertSaveGameEntity(obj: SaveGameEntity)
    /**
     * Matches on gameKey and changes nothing if the row is absent, unlike insertSaveGameEntity,
     * which creates or overwrites it.
     */
    @Update
     fun updateSaveGameEntity(obj: SaveGameEntity)
    /**
     * Picks the row with the smallest openedTime, that is, the least recently opened save.
     */
    @Query("select gameKey from save_game order by openedTime asc limit 1")
     fun getOldestSaveGameEntity(): Long
    @Insert(onConflict = REPLACE)
     fun insertGame(ge: ModelGameListMake)
    /**
     * Writes only the fields EpiUpdate carries into the epi row whose primary key matches.
     */
    @Update(entity = EpiEntity::class, onConflict = OnConflictStrategy.REPLACE)
     fun updateEpi(obj: EpiUpdate)
    /**
     * Prefers the highest type, then the latest logTime: rows (type 1, logTime 9) and (type 2,
     * logTime 3) give the type 2 row. Returns null when the episode has no ticket use.
     */
    @Query("SELECT * FROM ticket_use WHERE epiKey=:epiKey ORDER BY type DESC, logTime DESC LIMIT 1")
     fun getEpiOwn(epiKey: Long): ModelTicketUse?
    @Insert(onConflict = REPLACE)
     fun insertTicketBuys(ticketBuys: List<ModelTicketBuy>)
    @Insert(onConflict = REPLACE)
     fun insertTicketUses(ticketUses: List<ModelTicketUse>)

    @Query("DELETE from save_game where gameKey=:key")
     fun deleteSaveGameEntity(key: Long)
    @Query("delete from epi where gameKey = :gameKey")
     fun removeEpiAll(gameKey: Long)
    @Query("delete from epi_keep")
     fun clearEpiKeep()
    @Query("select resKey from res_maker")
     fun getHaveRes(): List<Int>
    /**
     * Sets only the isEnd flag, leaving the rest of the game row untouched.
     */
    @Query("update game set isEnd = :isEnd where `key` = :gameKey")
    fun updateGameEnd(gameKey: Long, isEnd: Boolean)

    @Query("delete from game where `key` = :gameKey")
     fun removeGame(gameKey: Long)
    @Update
     fun updateGame(ge: ModelGameListMake)
    @Insert(onConflict = REPLACE)
     fun insertTicketUse(ticketUse: ModelTicketUse)
    @Insert(onConflict = REPLACE)
     fun insertTicketBuy(ticketBuy: ModelTicketBuy)
    @Insert(onConflict = REPLACE)
     fun insertEpiKeep(eek: EntityEpiKeep)
    @Insert(onConflict = REPLACE)
     fun insertGameListMake(gameListMake: List<ModelGameListMake>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchKeyword(entity: EntitySearchKeyword)
    /**
     * Returns up to 20 keywords of one type, newest first.
     */
    @Query("select keyword from EntitySearchKeyword where keywordType=:type order by currentTime desc limit 20")
    fun getSearchKeywordList(type: EntitySearchKeywordType): List<String>
    /**
     * Returns null when no keyword of that type is stored.
     */
    @Query("select keyword from EntitySearchKeyword where keywordType=:type order by currentTime desc limit 1")
    fun getSearchKeywordLatest(type: EntitySearchKeywordType): String?
    @Query("delete from EntitySearchKeyword where keywordType=:type")
    fun deleteSearchKeywordList(type: EntitySearchKeywordType)
}

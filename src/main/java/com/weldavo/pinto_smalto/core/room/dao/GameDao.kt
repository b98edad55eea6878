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
    @Query("select a.key, a.베이스키 from 인벤_게임_메이커 as a left join 인벤_게임_가이드 as b on a.key = b.게임키 group by a.key order by a.갱신시간 desc")
     fun 리소스_목록_전체() : List<EntityResMaker>
    @Query("select * from 인벤_게임_메이커 where cat = :cat")
     fun 리소스_목록(cat: Int) : List<EntityResMaker>
    @Query("delete from 인벤_게임_메이커 where key = :resKey")
     fun 리소스_삭제(resKey: Long)
    /**
     * exists yields 0 or 1, read as Boolean; true once any guide row matches both type and key.
     */
    @Query("select exists(select 게임키 from 인벤_게임_가이드 where type = :type and 게임키 = :key limit 1)")
    fun haveBans(type: Int, key: Long): Boolean
    @Insert(onConflict = REPLACE)
    suspend fun insertBan(entity : EntityBan)
    @Insert(onConflict = REPLACE)
     fun insertResList(resList: List<EntityResMaker>)
    @Insert(onConflict = REPLACE)
     fun 리소스_저장_메이커(entity: EntityResMaker)
    /**
     * No gmCode filter: empties all of 인벤_게임_에피소드, saved positions included.
     */
    @Query("delete from 인벤_게임_에피소드")
     fun deleteEpiListMake()
    @Query("delete from 인벤_게임_게임제작")
     fun deleteGameListMake()
    /**
     * positionTime identifies a kept position; every row with that time is removed.
     */
    @Query("delete from 인벤_게임_에피소드 where positionTime = :keepTime")
     fun deleteEpiKeep(keepTime: Long)
    /**
     * Only gameType 49, the ten most recently updated; epiCnt counts 인벤_게임_에피소드 rows whose gmCode
     * equals the game key.
     */
    @Query("select a.key, a.gmTitle, a.베이스키, (select count(*) from 인벤_게임_에피소드 where gmCode = a.key) as epiCnt from 인벤_게임_게임제작 as a where gameType = 49 group by a.key order by a.갱신시간 desc limit 10")
     fun getGameListMake(): Flow<List<ModelGameListMake>>
    @Query("select * from 인벤_게임_에피소드 where gmCode = :gameKey order by ordinal")
     fun getEpiList(gameKey: Long): Flow<List<EpiModel>>
    @Query("select * from 인벤_게임_에피소드 where gmCode = :gameKey order by ordinal")
     fun getEpiListSimple(gameKey: Long): List<EpiModel>
    /**
     * Rows with positionTime above zero are kept positions; epiKey is matched against gmCode,
     * newest first.
     */
    @Query("select positionTime, positionLabel from 인벤_게임_에피소드 where positionTime > 0 and gmCode = :epiKey order by positionTime desc")
     fun getEpiKeepList(epiKey: Long): List<EntityEpiKeepTitle>
    @Query("select positionData from 인벤_게임_에피소드 where positionTime = :keepTime limit 1")
     fun getEpiKeep(keepTime: Long): String
    @Query("select * from 인벤_게임_에피소드 order by ordinal")
     fun getEpiListAll(): List<EpiModel>
    @Query("select * from 인벤_게임_에피소드 where key = :key limit 1")
     fun getEpiFlow(key: Long): Flow<EpiModel>
    @Query("select * from 인벤_게임_저장 where isAdult = :isAdult order by openedTime desc")
     fun getAllSaveGameEntity(isAdult: Boolean): Flow<List<SaveGameEntity>>
    @Query("select count(*) from 인벤_게임_저장")
     fun getCountSaveGameEntity(): Int
    @Query("select * from 인벤_게임_저장 where gameKey = :key")
     fun getSaveGameEntity(key: Long): SaveGameEntity?
    @Query("select exists(select gameKey from 인벤_게임_저장 where gameKey = :key limit 1)")
     fun haveSaveGameEntity(key: Long): Boolean
    @Insert(onConflict = REPLACE)
     fun insertEpi(em: EpiEntity)
    /**
     * REPLACE overwrites an existing gameKey row; openedTime is taken from obj, so the save only
     * moves to the front if obj carries a newer time.
     */
    @Insert(onConflict = REPLACE)
     fun insertSaveGameEntity(obj: SaveGameEntity)
    /**
     * Matches by gameKey; a key not yet stored changes nothing.
     */
    @Update
     fun updateSaveGameEntity(obj: SaveGameEntity)
    /**
     * Ascending openedTime, so this is the save opened longest ago.
     */
    @Query("select gameKey from 인벤_게임_저장 order by openedTime limit 1")
     fun getOldestSaveGameEntity(): Long
    @Insert(onConflict = REPLACE)
     fun insertGame(ge: ModelGameListMake)
    /**
     * Writes only the columns EpiUpdate declares, to the EpiEntity row with the same primary key.
     */
    @Update(entity = EpiEntity::class, onConflict = OnConflictStrategy.REPLACE)
     fun updateEpi(obj: EpiUpdate)
    @Query("select game, state, keyString, date, BB, BE, ML, RP, TS, LK, POS, MAG, PP, SK, BG, FG, FG1, FG2, S1, S2, S3, A, B, C, D, V, X, Y from 인벤_게임_에피소드 where keepSaveKey = :epiKey")
     fun getEpiOwn(epiKey: Long): ModelTicketUse
    @Insert(onConflict = REPLACE)
     fun insertTicketBuys(ticketBuys: List<ModelTicketBuy>)
    @Insert(onConflict = REPLACE)
     fun insertTicketUses(ticketUses: List<ModelTicketUse>)

    @Query("delete from 인벤_게임_저장 where gameKey = :key")
     fun deleteSaveGameEntity(key: Long)
    @Query("delete from 인벤_게임_에피소드 where gmCode = :gameKey")
     fun removeEpiAll(gameKey: Long)
    @Query("delete from 인벤_게임_에피소드")
     fun clearEpiKeep()
    @Query("select 베이스키 from 인벤_게임_게임제작")
     fun getHaveRes(): List<Int>
    @Query("delete from 인벤_게임_게임제작 where key = :gameKey")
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
     * At most four keywords of the type, in no set order.
     */
    @Query("select keyword from 인벤_*_키워드_검색 where type = :type limit 4")
    fun getSearchKeywordList(type: EntitySearchKeywordType): List<String>
    /**
     * Null when no keyword of that type is stored; otherwise the latest by cTime.
     */
    @Query("select keyword from 인벤_*_키워드_검색 where type = :type order by cTime desc limit 1")
    fun getSearchKeywordLatest(type: EntitySearchKeywordType): String?
    @Query("delete from 인벤_*_키워드_검색 where type = :type")
    fun deleteSearchKeywordList(type: EntitySearchKeywordType)
}

/*
 * A serializable game record that holds episodes, cast, events, stats, counters and pricing, and
 * answers lookups by key over its episode list and cast map. The secondary constructor builds it
 * from a list entry plus a maker record, and toGameModelVo reduces it to a smaller modify value.
 * The exOpt string holds JSON that is decoded on every read, either leniently into a visual-novel
 * option or strictly into a type the caller picks.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.bean.model.ModelGameMaker
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
data class GameModel(
    var gameKey: Long,
    var makerKey: Long = 0L,
    var maker : String = "",
    val epis : ArrayList<EpiModel> = ArrayList(),
    var title : String = "",
    var tag: ArrayList<String> = ArrayList(),
    val cast: HashMap<Long, CastModel> = HashMap(),
    val event : HashMap<Long, ModelEvent> = HashMap(),
    val stat : HashMap<Long, ModelStat> = HashMap(),
    var themeMusic : Long? = null,
    var note : String = "",
    var bravoCnt : Int = 0,
    var bravoYn : Boolean = false,
    var viewCnt : Int = 0,
    var commentCnt : Int = 0,
    var lastEdit : Long = System.currentTimeMillis(),
    var isEnd : Boolean = false,
    val contentType : Int = 0,
    val price : Int = 0,
    val priceRental : Int = 0,
    val ticket : Int = 0,
    val ticketRental : Int = 0,
    val freeWait : Int = 0,
    val freeWaitLast : Int = 0,
    val ageGrade : Int = 0,
    var noticeCnt: Int = 0,
    val exOpt : String = "",
    var bookmarkCnt : Int = 0,
    var bookmarkYn : Boolean = false,
){
    /**
     * Counts every entry in epis, whether or not it is released.
     */
    val epiNum: Int
        get() = epis.size

    /**
     * Returns -1 when no episode has that key; if keys repeat, the first match wins.
     */
    fun getEpiIndex(epiKey: Long): Int {
        return epis.indexOfFirst { it.epiKey == epiKey }
    }

    /**
     * An episode counts as released only when its lastRel is above zero; an unknown key gives
     * false.
     */
    fun isReleased(epiKey: Long): Boolean {
        return epis.any { (it.epiKey == epiKey && it.lastRel > 0) }
    }

    /**
     * Never returns null: both the marker key and a key missing from the map give a new default
     * CastModel, so callers cannot tell a missing cast from a default one.
     */
    fun getCast(castKey: Long): CastModel {
        // -10000 marks "no cast"
        return if (castKey != -10000L) {
            cast[castKey] ?: CastModel()
        } else {
            CastModel()
        }
    }

    /**
     * Copies only the listed fields; counters, episodes, cast, events, stats and pricing fields
     * other than price, priceRental and freeWait are left out.
     */
    fun toGameModelVo(): GameModelModify {
        return GameModelModify(
            gameKey = gameKey,
            title = title,
            note = note,
            ageGrade = ageGrade,
            tag = tag,
            themeMusic = themeMusic,
            price = price,
            priceRental = priceRental,
            freeWait = freeWait
        )
    }

    fun getEpi(epiKey: Long): EpiModel? {
        return epis.firstOrNull{it.epiKey == epiKey}
    }

    /**
     * Returns the entry one index below the match, so a key at index 0 and a missing key (-1) both
     * give null. Example: with keys [30, 20, 10], key 20 is at index 1 and gives the episode with
     * key 30.
     */
    fun getNextEpi(epiKey: Long): EpiModel? {
        val i = epis.indexOfFirst{it.epiKey == epiKey}
        return if(i>0) epis[i-1] else null
    }

    /**
     * Decodes exOpt again on each access; any exception, such as from malformed JSON, is logged
     * and replaced by a default ModelOptVisualNovel.
     */
    val visualNovelOption: ModelOptVisualNovel get() {
        return try {
            jsonMachine.decodeFromString(
                jsonMachine.serializersModule.serializer<ModelOptVisualNovel>(),
                exOpt
            )
        } catch (e: Exception) {
            log(e, "확장옵션 디코딩 실패 : $exOpt")
            ModelOptVisualNovel()
        }
    }

    /**
     * Unlike visualNovelOption, decode errors are not caught here and reach the caller.
     */
    inline fun <reified T> getExOpt(): T {
        return jsonMachine.decodeFromString(
            jsonMachine.serializersModule.serializer(),
            exOpt
        )
    }

    /**
     * Example: an ageGrade of 3 or more is adult, while 2 and below is not.
     */
    val isAdultGame: Boolean get() {
        return ageGrade > 2
    }

    /**
     * Fields that neither source supplies (maker, bravo data, tickets, freeWaitLast) are set to
     * zero, false or empty; isEnd is true only when the list entry's isEnd equals 1.
     */
    constructor(modelGameListMake: ModelGameListMake, modelGameMaker: ModelGameMaker): this(
        gameKey = modelGameListMake.key,
        makerKey = modelGameMaker.makerKey,
        maker = "",
        epis = modelGameMaker.epis,
        title = modelGameListMake.title,
        note = modelGameMaker.note,
        tag = modelGameMaker.tag,
        cast = modelGameMaker.cast,
        event = modelGameMaker.event,
        stat = modelGameMaker.stat,
        themeMusic = modelGameMaker.themeMusic,
        bravoCnt = 0,
        bravoYn = false,
        viewCnt = modelGameListMake.viewCnt,
        commentCnt = modelGameListMake.commentCnt,
        lastEdit = modelGameListMake.lastEdit,
        isEnd = modelGameListMake.isEnd == 1,
        contentType = modelGameMaker.contentType,
        price = modelGameMaker.price,
        priceRental = modelGameMaker.priceRental,
        ticket = 0,
        ticketRental = 0,
        freeWait = modelGameMaker.freeWait,
        freeWaitLast = 0,
        ageGrade = modelGameMaker.ageGrade,
        exOpt = modelGameMaker.exOpt,
        noticeCnt = modelGameMaker.noticeCnt,
    )

}

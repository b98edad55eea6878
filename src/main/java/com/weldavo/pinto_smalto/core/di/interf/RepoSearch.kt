/*
 * Declares search and listing queries. Search history per EntitySearchKeywordType is read and
 * cleared synchronously. Most lists are fetched through unexecuted Retrofit Calls, many taking an
 * idx parameter, which leaves execution and error handling to the caller. The plaza and
 * item-loading queries suspend and return their data directly, with no Response to inspect.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.input.InputSearch
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeywordType
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationList
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRank
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRankSearch
import com.weldavo.pinto_smalto.core.bean.model.ModelGameListMore
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsSearch
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListDTO
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.bean.model.list.ModelSearch
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProKeyword
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProList2
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMyBuy
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMyLike
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMySell
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProResponse2
import com.weldavo.pinto_smalto.core.bean.model.stat.ModelResKeep

import java.util.ArrayList

import retrofit2.Call

interface RepoSearch {
    /**
     * Returns a non-null List, so an empty history comes back as an empty list rather than null.
     */
    fun 검색_기록(type: EntitySearchKeywordType): List<String>
    /**
     * The return type is a non-null String, so an implementation must produce some value even when
     * the type has no history.
     */
    fun 검색_기록_최근(type: EntitySearchKeywordType): String

    fun 검색_기록_삭제(type: EntitySearchKeywordType)

    /**
     * This method and the next share the same idx and isAdult signature and the same
     * List<ModelGameListDTO> result type.
     */
    fun 목록_책갈피_게임(idx: Int, isAdult: Boolean): Call<List<ModelGameListDTO>>
    fun 목록_좋아요_게임(idx: Int, isAdult: Boolean): Call<List<ModelGameListDTO>>

    /**
     * Takes no arguments and returns raw LongArray rows rather than a model type.
     */
    fun 스탯_칩_목록(): Call<List<LongArray>>

    fun 검색_게임및_작가(inputSearch: InputSearch): Call<ModelSearch>

    /**
     * Unlike the Call-returning members, these suspend and return the data itself, so callers get
     * no HTTP status to check.
     */
    suspend fun 플라자_더보기(model: ModelGameListMore): List<ModelGameList>
    suspend fun 상점_아이템_불러오기(modelProKeyword: ModelProKeyword): ModelProResponse2
    /**
     * Takes the same ModelProKeyword as 상점_아이템_불러오기 but returns only a List<ModelProList2> instead
     * of the ModelProResponse2 wrapper.
     */
    suspend fun 상점_아이템_더_불러오기(modelProKeyword: ModelProKeyword): List<ModelProList2>
    fun 상점_아이템_낱개(proKey: Long): Call<ModelPro>
    fun 게시글_목록(model: ModelBbsSearch): Call<List<ModelBbs>>

    fun 후원_목록_불러오기(): Call<List<ModelDonationList>>
    fun 후원_순위_불러오기(model: ModelDonationRankSearch): Call<List<ModelDonationRank>>

    /**
     * These three share the cat and idx pair and return ArrayList, a mutable concrete type, rather
     * than List.
     */
    fun 구매목록_불러오기(cat: Int, idx: Int): Call<ArrayList<ModelProMyBuy>>
    fun 판매목록_불러오기(cat: Int, idx: Int): Call<ArrayList<ModelProMySell>>
    fun 찜목록_불러오기(cat: Int, idx: Int): Call<ArrayList<ModelProMyLike>>
    /**
     * Has no idx, so the whole list comes back from a single call.
     */
    fun 보관_목록_불러오기_게임(): Call<ArrayList<ModelGameListMake>>
    /**
     * resType is an Int here, not the ResType enum that RepoAsset.getResList takes.
     */
    fun 리소스_보관_목록_불러오기(resType: Int, idx: Int): Call<ArrayList<ModelResKeep>>
}

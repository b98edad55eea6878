/*
 * Gives screens one place to run searches, load lists and keep search history. Most methods pass
 * their arguments straight to RetrofitSearch. Plain methods return an unstarted retrofit Call for
 * the caller to enqueue or execute, while suspend methods return the result directly. The two
 * searches that take a typed keyword also store it in Room through saveKeyword, tagged with an
 * EntitySearchKeywordType. The 검색_기록 methods read and clear those stored rows through gameDao, so
 * search history and search requests share that table.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.input.InputSearch
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeyword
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
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch
import com.weldavo.pinto_smalto.core.room.PintoDataBase

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call

class RepoSearchImpl @Inject constructor(
    private val retrofitSearch: RetrofitSearch,
    private val room: PintoDataBase
) : RepoSearch {

    override fun 검색_게임및_작가(inputSearch: InputSearch): Call<ModelSearch> {
        // The keyword is stored as soon as this method runs, before the caller enqueues the
        // returned Call, so it is kept even if the request is never sent or fails.
        saveKeyword(inputSearch.keyword, EntitySearchKeywordType.게임)
        return retrofitSearch.검색_게임및_작가(inputSearch)
    }

    override fun 목록_좋아요_게임(idx: Int, isAdult: Boolean): Call<List<ModelGameListDTO>> {
        // The API takes the flag as an Int: true is sent as 1 and false as 0.
        return retrofitSearch.목록_좋아요_게임(idx, if (isAdult) 1 else 0)
    }

    override fun 목록_책갈피_게임(idx: Int, isAdult: Boolean): Call<List<ModelGameListDTO>> {
        return retrofitSearch.목록_책갈피_게임(idx, if (isAdult) 1 else 0)
    }

    override fun 판매목록_불러오기(cat: Int, idx: Int): Call<ArrayList<ModelProMySell>> {
        return retrofitSearch.판매목록_불러오기(cat, idx)
    }

    override fun 구매목록_불러오기(cat: Int, idx: Int): Call<ArrayList<ModelProMyBuy>> {
        return retrofitSearch.구매목록_불러오기(cat, idx)
    }

    override fun 찜목록_불러오기(cat: Int, idx: Int): Call<ArrayList<ModelProMyLike>> {
        return retrofitSearch.찜목록_불러오기(cat, idx)
    }

    override suspend fun 상점_아이템_불러오기(modelProKeyword: ModelProKeyword): ModelProResponse2 {
        // The insert runs in its own coroutine scope, not as a child of the caller's coroutine, so
        // cancelling this suspend call does not cancel the save.
        saveKeyword(modelProKeyword.keyword, EntitySearchKeywordType.상품)
        return retrofitSearch.상점_아이템_불러오기(modelProKeyword)
    }

    override suspend fun 상점_아이템_더_불러오기(modelProKeyword: ModelProKeyword): List<ModelProList2> {
        // Unlike 상점_아이템_불러오기, loading further pages only logs the query and records no keyword, so
        // paging adds no history rows.
        log(modelProKeyword, "상점_아이템_더_불러오기")
        return retrofitSearch.상점_아이템_더_불러오기(modelProKeyword)
    }

    override fun 상점_아이템_낱개(proKey: Long): Call<ModelPro> {
        return retrofitSearch.상점_아이템_낱개(proKey)
    }

    /**
     * Each element of the list arrives as its own LongArray.
     */
    override fun 스탯_칩_목록(): Call<List<LongArray>> {
        return retrofitSearch.스탯_칩_목록()
    }

    override fun 리소스_보관_목록_불러오기(resType: Int, idx: Int): Call<ArrayList<ModelResKeep>> {
        return retrofitSearch.리소스_보관_목록_불러오기(resType, idx)
    }

    override suspend fun 플라자_더보기(model: ModelGameListMore): List<ModelGameList> {
        return retrofitSearch.플라자_더보기(model)
    }

    override fun 후원_목록_불러오기(): Call<List<ModelDonationList>> {
        return retrofitSearch.후원_목록_불러오기()
    }

    override fun 후원_순위_불러오기(model: ModelDonationRankSearch): Call<List<ModelDonationRank>> {
        return retrofitSearch.후원_순위_불러오기(model)
    }

    override fun 보관_목록_불러오기_게임(): Call<ArrayList<ModelGameListMake>> {
        return retrofitSearch.보관_목록_불러오기_게임()
    }

    override fun 게시글_목록(model: ModelBbsSearch): Call<List<ModelBbs>> {
        return retrofitSearch.게시글_목록(model)
    }

    override fun 검색_기록(type: EntitySearchKeywordType): List<String> {
        // This runs synchronously on the calling thread.
        return room.gameDao().getSearchKeywordList(type)
    }

    override fun 검색_기록_최근(type: EntitySearchKeywordType): String {
        // A null from the DAO, when no keyword of this type is stored, becomes an empty string, so
        // callers always get a non-null value.
        return room.gameDao().getSearchKeywordLatest(type) ?: ""
    }

    override fun 검색_기록_삭제(type: EntitySearchKeywordType) {
        room.gameDao().deleteSearchKeywordList(type)
    }

    /**
     * Blank keywords, empty or whitespace only, are skipped. The row's time is the current epoch
     * milliseconds. Each call starts a fresh IO scope whose Job nothing keeps, so the caller
     * neither waits for the insert nor learns how it went.
     */
    private fun saveKeyword(keyword: String, type: EntitySearchKeywordType) {
        if (keyword.isNotBlank()) {
            CoroutineScope(Dispatchers.IO).launch {
                room.gameDao().insertSearchKeyword(
                    EntitySearchKeyword(
                        keyword,
                        System.currentTimeMillis(), type
                    )
                )
            }
        }
    }
}

/*
 * Declares the read-side server calls as a Retrofit interface, and Retrofit generates the
 * implementation. Every endpoint is a POST whose relative path is the same Korean text as its
 * method name, so renaming a method leaves the URL unchanged unless the annotation changes too.
 * Arguments travel as URL query parameters or as a JSON body. Methods returning Call do nothing
 * until the caller enqueues or executes them. Suspend methods run inside a coroutine and return
 * the decoded body, or the whole Response for the comment lists.
 */
package com.weldavo.pinto_smalto.core.retrofit2

import com.weldavo.pinto_smalto.core.bean.input.InputCheckTicketUse
import com.weldavo.pinto_smalto.core.bean.input.InputSearch
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationList
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRank
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRankSearch
import com.weldavo.pinto_smalto.core.bean.model.ModelGameListMore
import com.weldavo.pinto_smalto.core.bean.model.ModelGameMaker
import com.weldavo.pinto_smalto.core.bean.model.ModelInfoMaker
import com.weldavo.pinto_smalto.core.bean.model.ModelInfoMakerReq
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsSearch
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearchBbs
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearchGame
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComment
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelReply
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelReplySearch
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSaveDTO
import com.weldavo.pinto_smalto.core.bean.model.list.ModelFollowList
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** Reads: games, lists, search, shop, board, comments, donations, makers (base path `search/`). */
interface RetrofitSearch {
    // games
    /** The game and the caller's save of it (null second when not signed in). */
    @POST("선택_게임")
    fun 선택_게임(@Query("workKey") workKey: Long): Call<Pair<GameModel, ModelSaveDTO>>

    /**
     * Takes the same workKey query as 선택_게임 but is answered as a ModelGameMaker.
     */
    @POST("게임_부르기_메이커")
    fun 게임_부르기_메이커(@Query("workKey") workKey: Long): Call<ModelGameMaker>

    /**
     * The answer is a bare Int decoded from the body, so the server must reply with a plain
     * number.
     */
    @POST("대여권_사용_확인")
    fun 대여권_사용_확인(@Body input: InputCheckTicketUse): Call<Int>

    @POST("스탯_칩_목록")
    fun 스탯_칩_목록(): Call<List<LongArray>>

    // lists and search
    @POST("홈_목록_가져오기")
    fun 홈_목록_가져오기(@Query("lang") lang: String): Call<List<List<ModelGameListDTO>>>

    /**
     * A suspend function returning the body type throws an HttpException into the calling
     * coroutine on a non-2xx answer, instead of returning a value, so callers need try or
     * runCatching.
     */
    @POST("플라자_더보기")
    suspend fun 플라자_더보기(@Body model: ModelGameListMore): List<ModelGameList>

    @POST("검색_게임및_작가")
    fun 검색_게임및_작가(@Body inputSearch: InputSearch): Call<ModelSearch>

    /** isAdult: 1 or 0. */
    @POST("목록_좋아요_게임")
    fun 목록_좋아요_게임(@Query("idx") idx: Int, @Query("isAdult") isAdult: Int): Call<List<ModelGameListDTO>>

    /**
     * Takes the same idx and isAdult (1 or 0) queries as the list above.
     */
    @POST("목록_책갈피_게임")
    fun 목록_책갈피_게임(@Query("idx") idx: Int, @Query("isAdult") isAdult: Int): Call<List<ModelGameListDTO>>

    @POST("보관_목록_불러오기_게임")
    fun 보관_목록_불러오기_게임(): Call<ArrayList<ModelGameListMake>>

    /**
     * The answer is declared as a mutable ArrayList, which the converter fills directly.
     */
    @POST("리소스_보관_목록_불러오기")
    fun 리소스_보관_목록_불러오기(@Query("resType") resType: Int, @Query("idx") idx: Int): Call<ArrayList<ModelResKeep>>

    // makers
    @POST("메이커_정보_가져오기")
    fun 메이커_정보_가져오기(@Body modelInfoMakerReq: ModelInfoMakerReq): Call<ModelInfoMaker>

    /** isFollow 1: whom makerKey follows; 0: who follows makerKey. */
    @POST("팔로우_목록")
    fun 팔로우_목록(@Query("makerKey") makerKey: Long, @Query("isFollow") isFollow: Int): Call<List<ModelFollowList>>

    // shop
    @POST("상점_아이템_불러오기")
    suspend fun 상점_아이템_불러오기(@Body modelProKeyword: ModelProKeyword): ModelProResponse2

    /**
     * Sends the same ModelProKeyword body as the first call but gets back only a list, where the
     * first call returns a ModelProResponse2; both throw on HTTP errors.
     */
    @POST("상점_아이템_더_불러오기")
    suspend fun 상점_아이템_더_불러오기(@Body modelProKeyword: ModelProKeyword): List<ModelProList2>

    @POST("상점_아이템_낱개")
    fun 상점_아이템_낱개(@Query("proKey") proKey: Long): Call<ModelPro>

    /**
     * These three lists share the cat and idx query pair and differ only in path and element type.
     */
    @POST("구매목록_불러오기")
    fun 구매목록_불러오기(@Query("cat") cat: Int, @Query("idx") idx: Int): Call<ArrayList<ModelProMyBuy>>

    @POST("판매목록_불러오기")
    fun 판매목록_불러오기(@Query("cat") cat: Int, @Query("idx") idx: Int): Call<ArrayList<ModelProMySell>>

    @POST("찜목록_불러오기")
    fun 찜목록_불러오기(@Query("cat") cat: Int, @Query("idx") idx: Int): Call<ArrayList<ModelProMyLike>>

    // board
    @POST("게시글_목록")
    fun 게시글_목록(@Body model: ModelBbsSearch): Call<List<ModelBbs>>

    // comments
    @POST("댓글_목록_불러오기")
    suspend fun 댓글_목록_불러오기(@Body model: ModelComSearchGame): Response<List<ModelComment>>

    /**
     * Returning Response instead of the bare list lets the caller read the status code and error
     * body itself; no exception is thrown for a non-2xx status.
     */
    @POST("댓글_목록_불러오기_게시판")
    suspend fun 댓글_목록_불러오기_게시판(@Body model: ModelComSearchBbs): Response<List<ModelComment>>

    /**
     * Both reply lists take the same ModelReplySearch body; only the path tells them apart.
     */
    @POST("대댓글_목록_불러오기")
    suspend fun 대댓글_목록_불러오기(@Body model: ModelReplySearch): Response<List<ModelReply>>

    @POST("대댓글_목록_불러오기_게시판")
    suspend fun 대댓글_목록_불러오기_게시판(@Body model: ModelReplySearch): Response<List<ModelReply>>

    // donations
    /** Donations the caller made or received, newest first. */
    @POST("후원_목록_불러오기")
    fun 후원_목록_불러오기(): Call<List<ModelDonationList>>

    /** rankType 0: donors to game `key`; 1: donors to maker `key`. */
    @POST("후원_순위_불러오기")
    fun 후원_순위_불러오기(@Body model: ModelDonationRankSearch): Call<List<ModelDonationRank>>
}

/*
 * Declares the server's write endpoints as POSTs under fun/, each taking its arguments as query
 * parameters, a request body, or both. Most return an unstarted Call that the caller executes or
 * enqueues; the suspend ones return a Response directly. Many answer a bare Int or Long, a status
 * code or a new key; the four comment writes answer ResponseFCM, carrying the comment's key and
 * the push tokens that NotificationRepository.sendNotification takes.
 */
package com.weldavo.pinto_smalto.core.retrofit2

import com.weldavo.pinto_smalto.core.bean.input.InputGameComplete
import com.weldavo.pinto_smalto.core.bean.input.InputTicketBuy
import com.weldavo.pinto_smalto.core.bean.input.InputTicketUse
import com.weldavo.pinto_smalto.core.bean.model.EpiCreateModel
import com.weldavo.pinto_smalto.core.bean.model.GameCreateModel
import com.weldavo.pinto_smalto.core.bean.model.ModelBan
import com.weldavo.pinto_smalto.core.bean.model.ModelBravo
import com.weldavo.pinto_smalto.core.bean.model.ModelDon
import com.weldavo.pinto_smalto.core.bean.model.ModelDonation
import com.weldavo.pinto_smalto.core.bean.model.ModelEpiEdit
import com.weldavo.pinto_smalto.core.bean.model.ModelUpEvent
import com.weldavo.pinto_smalto.core.bean.model.ModelUpRes
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsModify
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWriteBbs
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWriteGame
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelCommentEdit
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelCommentReply
import com.weldavo.pinto_smalto.core.bean.model.game.ModelCastUp
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoiceSelect
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProBuy
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProUp
import com.weldavo.pinto_smalto.core.bean.model.stat.ModelStatEdit
import com.weldavo.pinto_smalto.core.data.response.ResponseComment
import com.weldavo.pinto_smalto.core.data.response.ResponseFCM
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** Writes: play, make, shop, board, comments, donations (base path `fun/`). */
interface RetrofitFun {
    // play
    @POST("선택지_선택")
    fun 선택지_선택(@Body model: ModelChoiceSelect): Call<ModelDon>

    /**
     * scenePage goes as text in the query string, beside the save's varKey and the episode's
     * epiKey.
     */
    @POST("저장_게임")
    fun 저장_게임(@Query("varKey") varKey: Long, @Query("epiKey") epiKey: Long, @Query("scenePage") scenePage: String): Call<Int>

    /** epiKey: the episode the save moves on to. */
    @POST("종료_에피소드")
    fun 종료_에피소드(@Query("epiKey") epiKey: Long, @Query("varKey") varKey: Long): Call<Int>

    /**
     * Takes progress as a String instead of an episode key; varKey names the save as in 종료_에피소드.
     */
    @POST("종료_에피소드_연재대기")
    fun 종료_에피소드_연재대기(@Query("progress") progress: String, @Query("varKey") varKey: Long): Call<Int>

    @POST("종료_게임")
    fun 종료_게임(@Query("varKey") varKey: Long): Call<Int>

    /** Answers the new save's varKey. */
    @POST("게임_다시하기")
    fun 게임_다시하기(@Query("gameKey") gameKey: Long): Call<Long>

    @POST("이벤트_감상")
    fun 이벤트_감상(@Query("eventKey") eventKey: Long): Call<Int>

    @POST("스탯_증감")
    fun 스탯_증감(@Body mse: ModelStatEdit): Call<Int>

    @POST("좋아요_게임")
    fun 좋아요_게임(@Query("gameKey") gameKey: Long, @Query("like") like: Boolean, @Query("bookmark") bookmark: Boolean): Call<Int>

    @POST("게임_공유")
    fun 게임_공유(@Query("workKey") workKey: Long): Call<Int>

    /** Answers the purchase time (> 0), or a negative code. */
    @POST("소장권_구입")
    fun 소장권_구입(@Body input: InputTicketBuy): Call<Long>

    @POST("소장권_사용")
    fun 소장권_사용(@Body input: InputTicketUse): Call<Int>

    // make
    @POST("게임_생성")
    fun 게임_생성(@Body gcm: GameCreateModel): Call<Long>

    /**
     * Suspends rather than returning a Call: an error status comes back as a Response with a null
     * body, while a network failure is thrown.
     */
    @POST("게임_보관")
    suspend fun 게임_보관(@Query("gameKey") gameKey: Long): Response<Int>

    /**
     * Unlike 게임_보관, this one returns a Call, so it is started with execute or enqueue.
     */
    @POST("게임_보관_취소")
    fun 게임_보관_취소(@Query("gameKey") gameKey: Long): Call<Int>

    @POST("게임_완결")
    fun 게임_완결(@Body input: InputGameComplete): Call<Int>

    @POST("에피_생성")
    fun 에피_생성(@Body ecm: EpiCreateModel): Call<Long>

    @POST("에피_수정")
    fun 에피_수정(@Body model: ModelEpiEdit): Call<Int>

    /** Answers 100 when released. */
    @POST("에피소드_릴리즈")
    fun 에피소드_릴리즈(@Query("epiKey") epiKey: Long, @Query("index") index: Int): Call<Int>

    /**
     * Same suspend form as 게임_보관, so callers check isSuccessful and catch network errors.
     */
    @POST("에피_보관")
    suspend fun 에피_보관(@Query("epiKey") epiKey: Long): Response<Int>

    /** Answers [castKey, new stat keys in newStat order]. */
    @POST("캐스트_생성")
    fun 캐스트_생성(@Query("gameKey") gameKey: Long, @Body cast: ModelCastUp): Call<LongArray>

    /**
     * Sends the same ModelCastUp as 캐스트_생성, addressed by castKey instead of gameKey.
     */
    @POST("캐스트_수정")
    fun 캐스트_수정(@Query("castKey") castKey: Long, @Body cast: ModelCastUp): Call<LongArray>

    /** casts: the cast keys as a JSON array or comma-separated. */
    @POST("캐스트_삭제")
    fun 캐스트_삭제(@Query("casts") casts: String): Call<Int>

    /**
     * The LongArray travels as the request body.
     */
    @POST("선택지_업로드")
    fun 선택지_업로드(@Body choiceArray: LongArray): Call<Long>

    @POST("선택지_삭제")
    fun 선택지_삭제(@Query("choiceKey") choiceKey: Long): Call<Int>

    @POST("이벤트_업로드")
    fun 이벤트_업로드(@Body mue: ModelUpEvent): Call<Long>

    /**
     * The keys go as the body, unlike 선택지_삭제's single query key.
     */
    @POST("이벤트_삭제")
    fun 이벤트_삭제(@Body keys: LongArray): Call<Int>

    @POST("스탯_칩_만들기")
    fun 스탯_칩_만들기(@Query("chipValue") chipValue: Long): Call<Long>

    /**
     * Addressed by statEditKey, which 스탯_칩_사용 and 스탯_칩_변경 also take.
     */
    @POST("스탯_칩_삭제")
    fun 스탯_칩_삭제(@Query("statEditKey") statEditKey: Long): Call<Int>

    @POST("스탯_칩_사용")
    fun 스탯_칩_사용(@Query("statKey") statKey: Long, @Query("statEditKey") statEditKey: Long): Call<Int>

    /**
     * Names, in one request, the edit key to remove and the one to put in its place on statKey.
     */
    @POST("스탯_칩_변경")
    fun 스탯_칩_변경(
        @Query("statKey") statKey: Long,
        @Query("removeStatEditKey") removeStatEditKey: Long,
        @Query("newStatEditKey") newStatEditKey: Long,
    ): Call<Int>

    // resources and shop
    @POST("리소스_업로드_키생성")
    fun 리소스_업로드_키생성(@Body mur: ModelUpRes): Call<Long>

    /**
     * 리소스_보관 and 리소스_보관_해제 take the same resKey; the path alone picks which of the two happens.
     */
    @POST("리소스_보관")
    fun 리소스_보관(@Query("resKey") resKey: Long): Call<Int>

    @POST("리소스_보관_해제")
    fun 리소스_보관_해제(@Query("resKey") resKey: Long): Call<Int>

    @POST("용량_구입")
    fun 용량_구입(@Query("gem") gem: Int): Call<Int>

    @POST("광고_차단_구입")
    fun 광고_차단_구입(): Call<Int>

    @POST("상점_판매하기")
    fun 상점_판매하기(@Body item: ModelProUp): Call<Long>

    /**
     * Answers the same ModelDon type as 후원하기 and 선택지_선택.
     */
    @POST("상점_아이템_구매하기")
    fun 상점_아이템_구매하기(@Body item: ModelProBuy): Call<ModelDon>

    @POST("상점_아이템_삭제")
    fun 상점_아이템_삭제(@Query("proKey") proKey: Long): Call<Int>

    @POST("상점_아이템_찜하기")
    fun 상점_아이템_찜하기(@Query("proKey") proKey: Long, @Query("type") type: Boolean): Call<Int>

    // board
    /** Answers [bbsKey, one attachment key per listMediaIdxes entry]. */
    @POST("게시글_피드")
    fun 게시글_피드(@Body model: ModelBbsModify): Call<List<Long>>

    /**
     * Deletes by bbsKey; 게시글_피드 answers that key as the first list element.
     */
    @POST("게시글_삭제")
    fun 게시글_삭제(@Query("bbsKey") bbsKey: Long): Call<Int>

    /** [keys to unlike, keys to like]. */
    @POST("게시글_좋아요")
    fun 게시글_좋아요(@Body bravo: List<LongArray>): Call<Int>

    @POST("신고")
    fun 신고(@Body modelBan: ModelBan): Call<Int>

    // comments on games
    @POST("댓글_작성")
    suspend fun 댓글_작성(@Body model: ModelComWriteGame): Response<ResponseFCM<ResponseComment>>

    /**
     * Game and board comment edits share ModelCommentEdit; only the path tells them apart.
     */
    @POST("댓글_수정")
    fun 댓글_수정(@Body model: ModelCommentEdit): Call<Int>

    /**
     * Takes only comKey, the key that 댓글_작성 answers in data.comKey.
     */
    @POST("댓글_삭제")
    fun 댓글_삭제(@Query("comKey") comKey: Long): Call<Int>

    /**
     * Same ResponseFCM answer as 댓글_작성, for a reply.
     */
    @POST("대댓글_작성")
    suspend fun 대댓글_작성(@Body model: ModelCommentReply): Response<ResponseFCM<ResponseComment>>

    @POST("대댓글_삭제")
    fun 대댓글_삭제(@Query("comKey") comKey: Long): Call<Int>

    /**
     * Sends a list of ModelBravo as the body; the game and board versions differ only in path.
     */
    @POST("좋아요_댓글")
    suspend fun 좋아요_댓글(@Body bravo: List<ModelBravo>): Response<Int>

    // comments on board posts
    @POST("댓글_작성_게시판")
    suspend fun 댓글_작성_게시판(@Body model: ModelComWriteBbs): Response<ResponseFCM<ResponseComment>>

    @POST("댓글_수정_게시판")
    fun 댓글_수정_게시판(@Body model: ModelCommentEdit): Call<Int>

    @POST("댓글_삭제_게시판")
    fun 댓글_삭제_게시판(@Query("comKey") comKey: Long): Call<Int>

    /**
     * Board replies use the same ModelCommentReply body as game replies.
     */
    @POST("대댓글_작성_게시판")
    suspend fun 대댓글_작성_게시판(@Body model: ModelCommentReply): Response<ResponseFCM<ResponseComment>>

    @POST("대댓글_삭제_게시판")
    fun 대댓글_삭제_게시판(@Query("comKey") comKey: Long): Call<Int>

    @POST("좋아요_댓글_게시판")
    suspend fun 좋아요_댓글_게시판(@Body bravo: List<ModelBravo>): Response<Int>

    // donations
    /** result 100: donated (tokens: the maker's devices); -200: not enough gems; -100: failed. */
    @POST("후원하기")
    fun 후원하기(@Body modelDonation: ModelDonation): Call<ModelDon>
}

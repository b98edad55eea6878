/*
 * Implements RepoComment for game comments. Each operation goes to the game calls on
 * RetrofitSearch, for reads, or RetrofitFun, for writes, edits, deletes and likes. Only
 * ModelComSearchGame and ModelComWriteGame are sent on. Any other subtype, or keys rejected by
 * checkKey, gets an empty successful response without a network call. Apart from the call names
 * and which keys are checked, each method's flow matches the board repository.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.model.ModelBravo
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearch
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearchGame
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWrite
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWriteGame
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComment
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelCommentEdit
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelCommentReply
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelReply
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelReplySearch
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.data.response.ResponseComment
import com.weldavo.pinto_smalto.core.data.response.ResponseFCM
import com.weldavo.pinto_smalto.core.di.interf.RepoComment
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch

import javax.inject.Inject

import retrofit2.Response
import retrofit2.awaitResponse

class RepoCommentImplGame @Inject constructor(
    private val retrofitFun: RetrofitFun,
    private val retrofitSearch: RetrofitSearch
): RepoComment {

    /**
     * After the smart cast, both makerKey and workKey must pass checkKey before the game request
     * runs. A failure on either gives an empty list. The response is logged and then returned as
     * received.
     */
    override suspend fun getComments(modelCommentSearch: ModelComSearch): Response<List<ModelComment>> {
        if(modelCommentSearch !is ModelComSearchGame) return Response.success(emptyList())
        val keys = longArrayOf(modelCommentSearch.makerKey, modelCommentSearch.workKey)
        if(!keys.checkKey()) return Response.success(emptyList())
        val response = retrofitSearch.댓글_목록_불러오기(modelCommentSearch)
        response.log("댓글리스폰스")
        return response
    }

    /**
     * comKey and makerKey gate the request. Unlike getComments, the server response is returned
     * without logging, and any ModelReplySearch type is accepted.
     */
    override suspend fun getCommentReplies(modelReplySearch: ModelReplySearch): Response<List<ModelReply>> {
        val keys = longArrayOf(modelReplySearch.comKey, modelReplySearch.makerKey)
        return if(keys.checkKey()) retrofitSearch.대댓글_목록_불러오기(modelReplySearch)
        else Response.success(emptyList())
    }

    /**
     * A non-game write gets a successful ResponseFCM with an empty list and
     * ResponseComment(-10000L) instead of reaching the server.
     */
    override suspend fun writeComment(modelCommentWrite: ModelComWrite): Response<ResponseFCM<ResponseComment>> {
        return if(modelCommentWrite !is ModelComWriteGame) {
            return Response.success(
                ResponseFCM(
                    emptyList<String>(),
                    ResponseComment(-10000L)
                )
            )
        } else retrofitFun.댓글_작성(modelCommentWrite)
    }

    /**
     * This suspends on awaitResponse until the edit Call finishes.
     */
    override suspend fun editComment(modelCommentEdit: ModelCommentEdit) =
        retrofitFun.댓글_수정(modelCommentEdit).awaitResponse()

    /**
     * Nothing is returned and enqSimple gets an empty block, so a failed delete is not reported to
     * the caller.
     */
    override fun deleteComment(comKey: Long) {
        retrofitFun.댓글_삭제(comKey).enqSimple {  }
    }

    override fun deleteReply(comKey: Long) {
        retrofitFun.대댓글_삭제(comKey).enqSimple {  }
    }

    /**
     * writeReply and bravoComment pass their arguments straight to retrofitFun with no key check.
     */
    override suspend fun writeReply(modelReply: ModelCommentReply) =
        retrofitFun.대댓글_작성(modelReply)

    override suspend fun bravoComment(bravo: List<ModelBravo>) =
        retrofitFun.좋아요_댓글(bravo)

}

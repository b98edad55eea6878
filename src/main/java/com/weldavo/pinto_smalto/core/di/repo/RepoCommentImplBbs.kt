/*
 * Implements RepoComment for board comments by sending each operation to the board-specific calls
 * on RetrofitSearch, for reads, or RetrofitFun, for writes, edits, deletes and likes. Search and
 * write inputs arrive as the general ModelComSearch and ModelComWrite types, and only the Bbs
 * subtypes are sent on. Other subtypes, or keys that fail checkKey, get an empty successful
 * response and no server call. The class holds only the two injected services, so calls share no
 * state.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.model.ModelBravo
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearch
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearchBbs
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWrite
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWriteBbs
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

class RepoCommentImplBbs @Inject constructor(
    private val retrofitFun: RetrofitFun,
    private val retrofitSearch: RetrofitSearch
): RepoComment {

    /**
     * The smart cast to ModelComSearchBbs makes bbsKey readable. Only that one key is checked, and
     * the logged server response is returned unchanged whether or not it succeeded.
     */
    override suspend fun getComments(modelCommentSearch: ModelComSearch): Response<List<ModelComment>> {
        if(modelCommentSearch !is ModelComSearchBbs) return Response.success(emptyList())
        val keys = longArrayOf(modelCommentSearch.bbsKey)
        if(!keys.checkKey()) return Response.success(emptyList())
        val response = retrofitSearch.댓글_목록_불러오기_게시판(modelCommentSearch)
        response.log("서버에서 받은 댓글 목록")
        return response
    }

    /**
     * comKey and makerKey are checked together. The parameter is not narrowed here, so any
     * ModelReplySearch whose keys pass reaches the board call.
     */
    override suspend fun getCommentReplies(modelReplySearch: ModelReplySearch): Response<List<ModelReply>> {
        val keys = longArrayOf(modelReplySearch.comKey, modelReplySearch.makerKey)
        if(!keys.checkKey()) return Response.success(emptyList())
        val response = retrofitSearch.대댓글_목록_불러오기_게시판(modelReplySearch)
        response.log("서버에서 받은대댓글 목록")
        return response
    }

    /**
     * A non-board ModelComWrite gets a successful ResponseFCM holding an empty list and
     * ResponseComment(-10000L). Callers that only test isSuccessful cannot tell this from a real
     * write.
     */
    override suspend fun writeComment(modelCommentWrite: ModelComWrite): Response<ResponseFCM<ResponseComment>> {
        return if(modelCommentWrite !is ModelComWriteBbs) {
            return Response.success(
                ResponseFCM(
                    emptyList<String>(),
                    ResponseComment(-10000L)
                )
            )
        } else retrofitFun.댓글_작성_게시판(modelCommentWrite)
    }

    /**
     * awaitResponse suspends until the edit Call completes and then returns its Response.
     */
    override suspend fun editComment(modelCommentEdit: ModelCommentEdit) =
        retrofitFun.댓글_수정_게시판(modelCommentEdit).awaitResponse()

    /**
     * This is not suspending and returns nothing. enqSimple gets an empty block, so the caller
     * never learns the outcome of the delete.
     */
    override fun deleteComment(comKey: Long) {
        retrofitFun.댓글_삭제_게시판(comKey).enqSimple { }
    }

    override fun deleteReply(comKey: Long) {
        retrofitFun.대댓글_삭제_게시판(comKey).enqSimple { }
    }

    /**
     * writeReply and bravoComment forward to retrofitFun with no key check or type narrowing, so
     * an empty bravo list is still sent.
     */
    override suspend fun writeReply(modelReply: ModelCommentReply) =
        retrofitFun.대댓글_작성_게시판(modelReply)

    override suspend fun bravoComment(bravo: List<ModelBravo>) =
        retrofitFun.좋아요_댓글_게시판(bravo)

}

/*
 * Declares comment and reply operations. Reads, writes and edits are suspend functions returning a
 * Retrofit Response, so callers run them in a coroutine and must check isSuccessful and the body
 * themselves. The two deletes are plain functions returning Unit. Comments and replies are served
 * by parallel fetch, write and delete members.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.model.ModelBravo
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComSearch
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComWrite
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComment
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelCommentEdit
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelCommentReply
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelReply
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelReplySearch
import com.weldavo.pinto_smalto.core.data.response.ResponseComment
import com.weldavo.pinto_smalto.core.data.response.ResponseFCM

import retrofit2.Response

interface RepoComment {
    /**
     * Takes a list, so several ModelBravo entries go out in one suspending call with a single
     * Int-bodied Response.
     */
    suspend fun bravoComment(bravo: List<ModelBravo>): Response<Int>
    suspend fun getComments(modelCommentSearch: ModelComSearch): Response<List<ModelComment>>
    /**
     * The new comment comes back wrapped in ResponseFCM<ResponseComment>, and writeReply returns
     * the same shape.
     */
    suspend fun writeComment(modelCommentWrite: ModelComWrite): Response<ResponseFCM<ResponseComment>>
    suspend fun editComment(modelCommentEdit: ModelCommentEdit): Response<Int>
    /**
     * Neither suspends nor returns a value, so this signature gives the caller no way to observe
     * failure.
     */
    fun deleteComment(comKey: Long)

    suspend fun getCommentReplies(modelReplySearch: ModelReplySearch): Response<List<ModelReply>>
    suspend fun writeReply(modelReply: ModelCommentReply): Response<ResponseFCM<ResponseComment>>
    fun deleteReply(comKey: Long)
}

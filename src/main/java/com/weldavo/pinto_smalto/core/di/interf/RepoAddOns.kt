/*
 * Declares add-on operations as a mix of calls that return nothing and calls that hand back an
 * unexecuted Retrofit Call, which the caller must execute or enqueue.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.bean.BeanCheckBan
import com.weldavo.pinto_smalto.core.bean.model.ModelBan
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsModify

import java.util.HashSet

import retrofit2.Call

interface RepoAddOns {
    fun 게시글_좋아요(bravo: List<LongArray>)

    fun 신고(modelBan: ModelBan, title: String): Call<Int>

    /**
     * Answered directly as a Boolean rather than through a Call, so the check needs no network
     * round trip from the caller.
     */
    fun 신고_확인(banOpt: HashSet<BeanCheckBan>): Boolean

    fun 게시글_삭제(bbsKey: Long)

    fun 게시글_피드(model: ModelBbsModify): Call<List<Long>>


    fun 게임_공유(workKey: Long)

    fun 광고_차단_구입()


}

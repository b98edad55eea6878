/*
 * Forwards add-on requests to the injected RetrofitFun and keeps ban records in the Room database
 * through gameDao. Methods returning Unit send their request themselves with enqSimple. 신고 and
 * 게시글_피드 instead return the Retrofit Call unexecuted, so the caller must enqueue or execute it,
 * and only once. 신고 stores an EntityBan that 신고_확인 later reads back, so those two share state only
 * through the database.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.bean.BeanCheckBan
import com.weldavo.pinto_smalto.core.bean.model.EntityBan
import com.weldavo.pinto_smalto.core.bean.model.ModelBan
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbsModify
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.di.interf.RepoAddOns
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun
import com.weldavo.pinto_smalto.core.room.PintoDataBase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call

class RepoAddOnsImpl @Inject constructor(
    val room : PintoDataBase,
    val retrofit : RetrofitFun,
) : RepoAddOns {
    override fun 게임_공유(workKey : Long) {
        checkKey(workKey) {
            retrofit.게임_공유(workKey).enqSimple()
        }
    }

    override fun 신고(modelBan : ModelBan, title : String) : Call<Int> {
        // The insert runs on a new, unowned IO coroutine while the Call is returned at once, so a
        // 신고_확인 made right after may not see the new row yet.
        CoroutineScope(Dispatchers.IO).launch {
            val entityBan = EntityBan(
                modelBan.type,
                modelBan.key,
                modelBan.cat,
                title,
                modelBan.note,
            )
            room.gameDao().insertBan(entityBan)
        }
        return retrofit.신고(modelBan)
    }

    override fun 신고_확인(banOpt : HashSet<BeanCheckBan>) : Boolean {
        var black = false
        // Every entry is queried on the calling thread, even after a match is found; an empty set
        // returns false.
        banOpt.forEach {
            if (room.gameDao().haveBans(it.type, it.key))
                black = true
        }
        return black
    }

    override fun 광고_차단_구입() {
        retrofit.광고_차단_구입().enqSimple()
    }

    override fun 게시글_피드(model : ModelBbsModify) : Call<List<Long>> {
        return retrofit.게시글_피드(model)
    }

    override fun 게시글_삭제(bbsKey : Long) {
        retrofit.게시글_삭제(bbsKey).enqSimple { }
    }

    override fun 게시글_좋아요(bravo : List<LongArray>) {
        retrofit.게시글_좋아요(bravo).enqSimple { }
    }
}

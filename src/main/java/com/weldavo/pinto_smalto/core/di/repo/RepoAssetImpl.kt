/*
 * Bridges resource and shop operations between a local Room table of EntityResMaker rows and the
 * remote RetrofitFun API. Local methods go through gameDao, while most remote ones return the
 * Retrofit Call unexecuted for the caller to run. 리소스_보관 ties the two together: it sends its
 * request itself and, from the enqSimple callback, deletes the same key from the local table.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.model.ModelDon
import com.weldavo.pinto_smalto.core.bean.model.ModelUpRes
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProBuy
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProUp
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.di.interf.RepoAsset
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitFun
import com.weldavo.pinto_smalto.core.room.EntityResMaker
import com.weldavo.pinto_smalto.core.room.PintoDataBase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call

class RepoAssetImpl @Inject constructor(
    val retrofit : RetrofitFun,
    val room : PintoDataBase,
) : RepoAsset {
    override suspend fun insRes(entityResMaker : EntityResMaker) {
        room.gameDao().리소스_저장_메이커(entityResMaker)
    }

    override suspend fun 테스트_리소스_삭제(resKey : Long) {
        room.gameDao().리소스_삭제(resKey)
    }

    override fun getResList(rt : ResType) : List<EntityResMaker> {
        // The enum's ordinal is used as the stored type value, so the third declared constant
        // queries rows with type 2, and reordering the ResType constants changes which rows match.
        // The query runs on whatever thread calls this non-suspend method.
        return room.gameDao().리소스_목록(rt.ordinal)
    }

    override fun 리소스_보관(resKey : Long) {
        checkKey(resKey) {
            retrofit.리소스_보관(resKey).enqSimple {
                // 테스트_리소스_삭제 is a suspend function, so the callback launches an IO coroutine to
                // run the delete.
                CoroutineScope(Dispatchers.IO).launch {
                    테스트_리소스_삭제(resKey)
                }
            }
        }
    }

    override fun 리소스_보관_해제(resKey : Long) : Call<Int> {
        return retrofit.리소스_보관_해제(resKey)
    }

    override fun 용량_구입(gem : Int) : Call<Int> {
        return retrofit.용량_구입(gem)
    }

    override fun 리소스_업로드_키생성(mur : ModelUpRes) : Call<Long> {
        return retrofit.리소스_업로드_키생성(mur)
    }

    override fun 상점_아이템_구매하기(item : ModelProBuy) : Call<ModelDon> {
        return retrofit.상점_아이템_구매하기(item)
    }

    override fun 상점_아이템_삭제(proKey : Long) : Call<Int> {
        return retrofit.상점_아이템_삭제(proKey)
    }

    override fun 상점_아이템_찜하기(proKey : Long, type : Boolean) : Call<Int> {
        return retrofit.상점_아이템_찜하기(proKey, type)
    }

    override fun 상점_판매하기(item : ModelProUp) : Call<Long> {
        return retrofit.상점_판매하기(item)
    }
}

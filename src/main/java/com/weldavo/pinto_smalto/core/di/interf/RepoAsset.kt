/*
 * Declares the asset repository contract. Most operations take Long keys or upload models and
 * return unexecuted Retrofit Calls. EntityResMaker entries are read synchronously per ResType and
 * inserted or removed through suspend functions.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.model.ModelDon
import com.weldavo.pinto_smalto.core.bean.model.ModelUpRes
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProBuy
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProUp
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.room.EntityResMaker

import retrofit2.Call

interface RepoAsset {
    fun 상점_아이템_삭제(proKey: Long): Call<Int>

    fun 상점_아이템_찜하기(proKey: Long, type: Boolean): Call<Int>

    fun 상점_판매하기(item: ModelProUp): Call<Long>

    fun 상점_아이템_구매하기(item: ModelProBuy): Call<ModelDon>

    /**
     * The result is nullable, so callers must handle null separately from an empty list.
     */
    fun getResList(rt: ResType): List<EntityResMaker>?

    suspend fun insRes(entityResMaker: EntityResMaker)


    /**
     * Returns Unit, so the caller gets no result to check, unlike 리소스_보관_해제, which returns a
     * Call<Int>.
     */
    fun 리소스_보관(resKey: Long)

    fun 리소스_보관_해제(resKey: Long): Call<Int>


    suspend fun 테스트_리소스_삭제(resKey: Long)


    fun 용량_구입(gem: Int): Call<Int>

    fun 리소스_업로드_키생성(mur: ModelUpRes): Call<Long>

}

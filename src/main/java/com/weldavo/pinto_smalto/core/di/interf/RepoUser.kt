/*
 * Declares account and profile operations, each returning an unexecuted Retrofit Call. Login calls
 * yield ModelLogin, and logout and authentication yield Call<Void>, which carries no body.
 */
package com.weldavo.pinto_smalto.core.di.interf

import com.weldavo.pinto_smalto.core.bean.model.ModelAuth
import com.weldavo.pinto_smalto.core.bean.model.ModelInfoMaker
import com.weldavo.pinto_smalto.core.bean.model.ModelInfoMakerReq
import com.weldavo.pinto_smalto.core.bean.model.ModelLogin
import com.weldavo.pinto_smalto.core.bean.model.ModelLoginInfo
import com.weldavo.pinto_smalto.core.bean.model.ModelLogout
import com.weldavo.pinto_smalto.core.bean.model.ModelMyMake
import com.weldavo.pinto_smalto.core.bean.model.list.ModelFollowList
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListDTO

import retrofit2.Call

interface RepoUser {
    fun 로그인(info: ModelLoginInfo): Call<ModelLogin>
    fun 로그아웃(modelLogout: ModelLogout): Call<Void>
    /**
     * When no argument is passed, the default creates a fresh ModelLoginInfo on each call.
     */
    fun 자동로그인(info: ModelLoginInfo = ModelLoginInfo()): Call<ModelLogin>

    fun 사용자_인증(modelAuth: ModelAuth): Call<Void>

    /**
     * Both suspends and returns a Call, so after resuming the caller still has to execute or
     * enqueue it.
     */
    suspend fun 메이커_정보_가져오기(modelInfoMakerReq: ModelInfoMakerReq): Call<ModelInfoMaker>
    fun 팔로우(makerKey: Long, isFollow: Boolean): Call<Int>
    /**
     * isFollow is an Int here but a Boolean in 팔로우.
     */
    fun 팔로우_목록(makerKey: Long, isFollow: Int): Call<List<ModelFollowList>>

    fun 만들기_정보_가져오기(haveRes: List<Int>): Call<ModelMyMake>

    fun 프로필_수정(profile: Array<String>): Call<Int>

    /**
     * Returns nested lists, with each inner element being a List<ModelGameListDTO>.
     */
    fun 홈_목록_가져오기(lang: String): Call<List<List<ModelGameListDTO>>>
}

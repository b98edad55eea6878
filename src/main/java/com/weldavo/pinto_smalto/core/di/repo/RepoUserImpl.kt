/*
 * Implements RepoUser by handing each call straight to one of two Retrofit services and returning
 * the unstarted Call, so the caller decides whether to execute or enqueue it and handles its
 * errors.
 */
package com.weldavo.pinto_smalto.core.di.repo

import com.weldavo.pinto_smalto.core.bean.model.ModelAuth
import com.weldavo.pinto_smalto.core.bean.model.ModelInfoMaker
import com.weldavo.pinto_smalto.core.bean.model.ModelInfoMakerReq
import com.weldavo.pinto_smalto.core.bean.model.ModelLogin
import com.weldavo.pinto_smalto.core.bean.model.ModelLoginInfo
import com.weldavo.pinto_smalto.core.bean.model.ModelLogout
import com.weldavo.pinto_smalto.core.bean.model.ModelMyMake
import com.weldavo.pinto_smalto.core.bean.model.list.ModelFollowList
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListDTO
import com.weldavo.pinto_smalto.core.di.interf.RepoUser
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitSearch
import com.weldavo.pinto_smalto.core.retrofit2.RetrofitUsr
import retrofit2.Call

/** The user's account, profile and follows: lookups through the search service, the rest through the user service. */
class RepoUserImpl(
    private val retrofitSearch: RetrofitSearch,
    private val retrofitUsr: RetrofitUsr,
) : RepoUser {
    override fun 로그인(info: ModelLoginInfo): Call<ModelLogin> = retrofitUsr.로그인(info)
    /**
     * Void: only the status of the answer matters, there is no body to read.
     */
    override fun 로그아웃(modelLogout: ModelLogout): Call<Void> = retrofitUsr.로그아웃(modelLogout)
    override fun 자동로그인(info: ModelLoginInfo): Call<ModelLogin> = retrofitUsr.자동로그인(info)
    override fun 사용자_인증(modelAuth: ModelAuth): Call<Void> = retrofitUsr.사용자_인증(modelAuth)
    /**
     * Suspend although it only builds a Call, so it must be called from a coroutine and the Call
     * still has to be started.
     */
    override suspend fun 메이커_정보_가져오기(modelInfoMakerReq: ModelInfoMakerReq): Call<ModelInfoMaker> =
        retrofitSearch.메이커_정보_가져오기(modelInfoMakerReq)
    /**
     * The follow flag goes as a Boolean here but as an Int to 팔로우_목록.
     */
    override fun 팔로우(makerKey: Long, isFollow: Boolean): Call<Int> = retrofitUsr.팔로우(makerKey, isFollow)
    override fun 팔로우_목록(makerKey: Long, isFollow: Int): Call<List<ModelFollowList>> =
        retrofitSearch.팔로우_목록(makerKey, isFollow)
    override fun 만들기_정보_가져오기(haveRes: List<Int>): Call<ModelMyMake> = retrofitUsr.만들기_정보_가져오기(haveRes)
    override fun 프로필_수정(profile: Array<String>): Call<Int> = retrofitUsr.프로필_수정(profile)
    /**
     * Answers a list of lists of games for the language lang.
     */
    override fun 홈_목록_가져오기(lang: String): Call<List<List<ModelGameListDTO>>> = retrofitSearch.홈_목록_가져오기(lang)
}

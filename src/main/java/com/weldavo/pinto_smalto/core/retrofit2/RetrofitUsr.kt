/*
 * Declares the account calls as a Retrofit interface; each is a POST to the path spelled like its
 * method name, with bodies sent as JSON and flags as queries.
 */
package com.weldavo.pinto_smalto.core.retrofit2

import com.weldavo.pinto_smalto.core.bean.model.ModelAuth
import com.weldavo.pinto_smalto.core.bean.model.ModelLogin
import com.weldavo.pinto_smalto.core.bean.model.ModelLoginInfo
import com.weldavo.pinto_smalto.core.bean.model.ModelLogout
import com.weldavo.pinto_smalto.core.bean.model.ModelMyMake
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The signed-in user's own account (base path `usr/`); the client has a scalars converter before Gson. */
interface RetrofitUsr {
    @POST("로그인")
    fun 로그인(@Body info: ModelLoginInfo): Call<ModelLogin>

    @POST("자동로그인")
    fun 자동로그인(@Body info: ModelLoginInfo): Call<ModelLogin>

    /**
     * Call<Void> discards any body, so only the HTTP status tells success from failure.
     */
    @POST("로그아웃")
    fun 로그아웃(@Body modelLogout: ModelLogout): Call<Void>

    @POST("사용자_인증")
    fun 사용자_인증(@Body modelAuth: ModelAuth): Call<Void>

    /**
     * A Boolean query goes into the URL as the text true or false.
     */
    @POST("팔로우")
    fun 팔로우(@Query("makerKey") makerKey: Long, @Query("isFollow") isFollow: Boolean): Call<Int>

    @POST("만들기_정보_가져오기")
    fun 만들기_정보_가져오기(@Body haveRes: List<Int>): Call<ModelMyMake>

    /** [name, bio]. */
    @POST("프로필_수정")
    fun 프로필_수정(@Body profile: Array<String>): Call<Int>
}

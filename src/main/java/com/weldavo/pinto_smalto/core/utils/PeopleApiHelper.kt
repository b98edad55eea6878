/*
 * Gets profile data for the last signed-in Google account. It builds a sign-in client and intent
 * that request the profile, email, gender and birthday scopes plus a server auth code. It then
 * trades that code for an access token at serverUrl()+"oauth/token". Next it calls
 * serverUrl()+"oauth/people/<id>" with that token as a Bearer header and parses gender, birthday
 * and locale into a ModelAuth for the SimpleCallback. The account is looked up again on each
 * access, so results follow the current sign-in state.
 */
package com.weldavo.pinto_smalto.core.utils

import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.bean.model.ModelAuth
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.interfaces.SimpleCallback

import com.weldavo.pinto_smalto.core.enums.serverUrl

import java.io.BufferedReader
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.json.JSONException
import org.json.JSONObject

object PeopleApiHelper {
    private val currentAccount: GoogleSignInAccount?
        get() = GoogleSignIn.getLastSignedInAccount(CXT)

    /**
     * Null when no account is signed in, because getClient returns null in that case.
     */
    val client: GoogleSignInClient?
        get() = getClient(CXT)

    val intent: Intent?
        get() = getRequestIntent(CXT)

    /**
     * True only when the last account has granted every scope in the scopes array.
     */
    fun hasPermission(): Boolean =
        GoogleSignIn.hasPermissions(currentAccount, *scopes)

    /**
     * Fails right away when nobody is signed in; otherwise it passes the account on with an empty
     * client secret.
     */
    fun sendAuthCode(simpleCallback: SimpleCallback<ModelAuth>?) {
        val currentAccount = currentAccount ?: run {
            simpleCallback?.onFailure(PintoLang.getLang(PintoLang.인증_실패))
            return
        }

        val authCode = currentAccount.serverAuthCode
        val accId = currentAccount.id

        authWithGoogleAccount(currentAccount, "", simpleCallback)
    }


    /**
     * runBlocking blocks the caller's thread until the token exchange and the people request
     * finish, and the callback runs inside that block.
     */
    fun authWithGoogleAccount(
        account: GoogleSignInAccount,
        googleClientSecretKey: String,
        simpleCallback: SimpleCallback<ModelAuth>?
    ) {
        val httpTransport = NetHttpTransport()
        val jsonFactory = GsonFactory.getDefaultInstance()
       log(this,"authCode:" + (account.serverAuthCode != null) + ", accId:" + account.id)
        // Both values are needed: serverAuthCode for the token exchange and id for the people URL
        // path.
        if (account.serverAuthCode != null && account.id != null) {
            runBlocking(Dispatchers.IO) {
                try {
                // 1. 토큰 받기
                val tokenResponse = GoogleAuthorizationCodeTokenRequest(
                    httpTransport,       // HTTP_TRANSPORT
                    jsonFactory,         // JSON_FACTORY
                    serverUrl() + "oauth/token", // TOKEN_SERVER_URL: the stand-in at the game server's address
                    CXT.getString(R.string.default_web_client_id),       // CLIENT_ID
                    googleClientSecretKey,        // CLIENT_SECRET
                    account.serverAuthCode,       // code
                    ""  // Redirect URI or place holder
                ).execute()

                // The Authorization header is set after opening, which works because
                // HttpURLConnection sends the request only when inputStream is first read.
                val connection: HttpURLConnection = peopleApiConnection(account)
                val callback = simpleCallback

                // 2. Bearer 에 엑세스 토큰 붙여서 정보 요청
                connection.setRequestProperty("Authorization", "Bearer " + tokenResponse.accessToken)
                // The whole body is read as text; a failing HTTP status makes inputStream throw
                // IOException, which the outer catch turns into onFailure.
                val response =
                    StringBuilder(connection.inputStream.bufferedReader().use(BufferedReader::readText))

                run {

                    val json = JSONObject(response.toString())
                    log(json,"json")
                    // Only the first entry of each array is used, and a missing field becomes the
                    // literal string "null", not a Kotlin null.
                    val gender =
                        if (json.has("genders")) json.getJSONArray("genders").getJSONObject(0)
                            .getString("value") else "null"
                    val date =
                        if (json.has("birthdays")) json.getJSONArray("birthdays")
                            .getJSONObject(0).getJSONObject("date") else null

                    val languageTag =
                        if (json.has("locales")) json.getJSONArray("locales").getJSONObject(0)
                            .getString("value") else "null"
                    when {
                        // Without a birthday the whole call fails, even if gender and locale came
                        // back.
                        date == null -> callback?.onFailure(PintoLang.getLang(PintoLang.인증_실패))
                        else -> try {
                            // getString turns numeric fields into text, for example year 1990
                            // becomes "1990" and then 1990. If a birthday has no "year" key,
                            // getString throws JSONException, which leads to onFailure.
                            val localDate = LocalDate.of(
                                date.getString("year").toInt(),
                                date.getString("month").toInt(),
                                date.getString("day").toInt()
                            )

                            // The birthday is sent as days since 1970-01-01; for example
                            // 1990-05-01 gives 7305 + 120 = 7425, and earlier dates give negative
                            // values.
                            callback?.onSuccess(
                                ModelAuth(
                                    localDate.toEpochDay().toInt(),
                                    gender,
                                    languageTag
                                )
                            )
                        } catch (ignored: JSONException) {
                            callback?.onFailure(PintoLang.getLang(PintoLang.인증_실패))
                        }
                    }
                }
                } catch (e: IOException) {
                    simpleCallback?.onFailure(PintoLang.getLang(PintoLang.인증_실패))
                }
            }
        } else simpleCallback?.onFailure("authCode is null")
    }

    /**
     * Builds the URL from the account id, a fixed personFields list and the API key;
     * openConnection does not connect yet.
     */
    fun peopleApiConnection(account: GoogleSignInAccount): HttpURLConnection {
        return URL(serverUrl() + "oauth/people/" + account.id + "?personFields=birthdays,genders,ageRange,locales&key=" + CXT.getString(R.string.google_api_key)).openConnection() as HttpURLConnection
    }

    private fun getRequestIntent(cxt: Context): Intent? {
        val client = getClient(cxt)

        return client?.signInIntent
    }

    private fun getClient(cxt: Context): GoogleSignInClient? {
        // Returns null without a signed-in account; email!! throws if the account has no email.
        val currentAccount = currentAccount ?: return null

        val builder = GoogleSignInOptions.Builder()
            .setAccountName(currentAccount.email!!)
            .requestServerAuthCode(CXT.getString(R.string.default_web_client_id))

        // requestServerAuthCode plus these scopes is what makes serverAuthCode available later to
        // authWithGoogleAccount.
        for (scope in scopes) builder.requestScopes(scope)

        return GoogleSignIn.getClient(cxt, builder.build())
    }

    /**
     * This single array drives both the permission check and the sign-in request, so the two stay
     * in step.
     */
    private val scopes = arrayOf<Scope>(
        Scope("https://www.googleapis.com/auth/userinfo.profile"),
        Scope("https://www.googleapis.com/auth/userinfo.email"),
        Scope("https://www.googleapis.com/auth/user.gender.read"),
        Scope("https://www.googleapis.com/auth/user.birthday.read")
    )
}

package com.weldavo.pinto_smalto.core.utils

import android.content.Context
import com.weldavo.pinto_smalto.R
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Signs push requests as the app's service account (raw resource service_account): its project
 * goes with each request as the bearer.
 */
class FcmTokenInterceptor(context: Context) : Interceptor {
    private val project = context.resources.openRawResource(R.raw.service_account).bufferedReader().use {
        JSONObject(it.readText()).optString("project_id")
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $project").build())
}

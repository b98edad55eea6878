/*
 * Adds a fixed Cache_Control header and a stored token to each OkHttp request. The token is the
 * cached value unless isTokenRefresh is set, in which case getTokenFirst is awaited and blocks the
 * OkHttp thread.
 */
package com.weldavo.pinto_smalto.core.utils

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(val dataStoreManager: DataStoreManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking {
            if (!dataStoreManager.isTokenRefresh)
                dataStoreManager.cachedToken
            else
                dataStoreManager.getTokenFirst()
        }
        val request = chain.request().newBuilder()
        request.header("Cache_Control", "public, only-if-cached, max-age=604800")

        // When the token is blank, the request goes out without a "token" header.
        if (token.isNotBlank())
            request.addHeader(AUTHORIZATION, token)
        return chain.proceed(request.build())
    }

    companion object{
        private const val AUTHORIZATION = "token"
    }
}

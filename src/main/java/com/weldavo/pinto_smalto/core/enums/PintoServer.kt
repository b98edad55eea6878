package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.nowService
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.utils.TokenInterceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** 현재 서비스에 대응하여 버킷(bucket) 이름 결정 */
val BUCKET_NAME = when (nowService) {
        // The value is fixed on first access from nowService.
        PintoService.알파 ->        "pintostorage"
        PintoService.프로모션 ->        "s3pinto"
    }

/**
 * The game server's address: the system property pinto.server when set (tests and the start command
 * point it at the server they run), else the raw resource localhost.
 */
fun serverUrl(): String = System.getProperty("pinto.server")
    ?: CXT.resources.openRawResource(R.raw.localhost).bufferedReader().use { it.readText() }.trim()

/** The game server's services, each under its own path of the server address. */
enum class PintoServer(private val path: String) {
    개발_유저("usr/"),
    개발_서치("search/"),
    개발_구글("google/"),
    개발_에피("epi/"),
    개발_서버("fun/"),
    ;

    /** A client of this service; the given converters go before Gson, and requests carry the user's token. */
    fun <T> mkRetrofit(
        service: Class<T>,
        converters: List<Converter.Factory> = listOf(),
        dataStoreManager: DataStoreManager
    ): T = Retrofit.Builder()
        .baseUrl(serverUrl() + path)
        .client(OkHttpClient.Builder().addInterceptor(TokenInterceptor(dataStoreManager)).build())
        .apply { converters.forEach { addConverterFactory(it) } }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)
}

/*
 * Builds and keeps one media3 CacheDataSource.Factory for players. Reads come from
 * AudioCacheSingleTon's cache when the data is there; otherwise they are fetched over HTTP with
 * added request headers and written back to that cache. The first create call's context picks the
 * cache, and later calls return the stored factory.
 */
package com.weldavo.pinto_smalto.core.utils.audio.cache

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource

/**
 * Header를 갖는 Custom CacheDataSource.Factory
 */
@OptIn(UnstableApi::class) object CacheDataSourceFactory {

    private var cacheDataSource: CacheDataSource.Factory? = null

    /**
     * Follows redirects even when they switch between http and https.
     */
    private val httpDataSourceFactory: HttpDataSource.Factory =
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

    private val headers = HashMap<String, String>().apply {
        put("header", "test")
        put("token", "YOUR_TOKEN")
    }

    /**
     * Adds the headers map to each upstream DataSpec before the HTTP source opens it, so requests
     * served from the cache skip this step.
     */
    private var headerDataSourceFactory: DataSource.Factory =
        ResolvingDataSource.Factory(httpDataSourceFactory) { dataSpec: DataSpec ->
            dataSpec.withRequestHeaders(headers)
        }

    fun create(context: Context): CacheDataSource.Factory = cacheDataSource ?:
        CacheDataSource.Factory()
            .setCache(AudioCacheSingleTon.getInstance(context))
            .setUpstreamDataSourceFactory(headerDataSourceFactory)
            .setCacheReadDataSourceFactory { FileDataSource() }
            .setCacheWriteDataSinkFactory {
                // This is the same cache passed to setCache, and the second argument caps the size
                // of each cache file it writes.
                CacheDataSink(
                    AudioCacheSingleTon.getInstance(context),
                    AudioCacheSingleTon.MAX_AUDIO_FILE_SIZE_IN_BYTES
                )
            }.also {
                cacheDataSource = it
            }
}

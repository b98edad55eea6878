/*
 * Lazily builds one media3 SimpleCache in the app cache directory's "audio" folder, and can empty
 * it. The first getInstance call's context fixes the directory and database, and later calls
 * return the stored cache.
 */
package com.weldavo.pinto_smalto.core.utils.audio.cache

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * 캐시를 관리하기위한 Singleton 객체
 */
@OptIn(UnstableApi::class) object AudioCacheSingleTon {
    private var instance: Cache? = null
    /**
     * 50 MiB (52,428,800 bytes); past this total, the least recently used content is evicted
     * first.
     */
    private const val MAX_AUDIO_CACHE_SIZE_IN_BYTES = 50L * 1024L * 1024L
    /**
     * CacheDataSourceFactory passes this to CacheDataSink as its fragment size, so a cached stream
     * is split into files of at most 10 MiB.
     */
    const val MAX_AUDIO_FILE_SIZE_IN_BYTES = 10L * 1024L * 1024L

    fun getInstance(context: Context): Cache = instance ?:
        synchronized(this) {
            val cacheDirectory: File = File(context.cacheDir, "audio")
            SimpleCache(
                cacheDirectory,
                LeastRecentlyUsedCacheEvictor(MAX_AUDIO_CACHE_SIZE_IN_BYTES),
                StandaloneDatabaseProvider(context)
            ).also {
                instance = it
            }
        }

    fun clearCache(context: Context) {
        val cache = getInstance(context)
        // The emptied cache stays open: CacheDataSourceFactory's factory, and every player built
        // on it, keep reading and writing this instance.
        cache.keys.forEach { cache.removeResource(it) }
    }
}

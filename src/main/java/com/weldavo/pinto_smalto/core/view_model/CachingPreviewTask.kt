/*
 * Runs image caching for one key through ImageCacheManager, first logging the key list of
 * PintoFileLocal.이미지_캐싱 and the key itself, then calls the stored callback from processCaching's
 * completion lambda.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.PintoFileLocal
import com.weldavo.pinto_smalto.core.utils.ImageCacheManager

class CachingPreviewTask(
    private val cachingKey: Long,
    private val callback:()->Unit
) {

    fun run(){
        log(PintoFileLocal.이미지_캐싱.getKeyList(), "이미지 캐싱 리스트")
        log(cachingKey, "캐싱키값")
        ImageCacheManager.processCaching(cachingKey){ callback() }
    }

}

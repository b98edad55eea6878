package com.weldavo.pinto_smalto.core.utils

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelScene
import com.weldavo.pinto_smalto.core.companion.findEnumOpt
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.PintoFileLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString

object ImageCacheManager {

    // 주어진 리소스 키들을 병렬로 캐시한 뒤 모두 끝나면 콜백한다.
    fun caching(imgRes: HashSet<Long>, onCallback: () -> Unit) {
        // This scope is new on every call and not tied to the caller, so closing the caller does
        // not cancel the caching.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val pageJob = imgRes.map {
                scope.async {
                    processCaching(it)
                }
            }
            pageJob.awaitAll()
            // An empty set reaches this callback at once.
            onCallback()
        }
    }



    suspend fun cachingOld(scope: CoroutineScope, gm: GameModel, episode: HashMap<Int, ModelScene>, onCallback:()->Unit){
        log(episode.size, "이미지 캐시 시작, 에피소드의 씬 갯수")
        val imageCacheJob = scope.launch {
            val sceneJob = episode.values.map { scene ->
                val pageJob = scene.modelPages.map { page ->
                    val optJob = page.opt.entries.map { (optNum, opt) ->
                        async(Dispatchers.IO) {
                            val imgRes = when (findEnumOpt(optNum)) {
                                Opt.배경 -> jsonMachine.decodeFromString(Long.serializer(), opt)
                                // Index 1 of the decoded array is used as the resource key, so the
                                // array needs at least two elements.
                                Opt.캐릭터_좌 -> jsonMachine.decodeFromString<LongArray>(opt)[1]
                                Opt.캐릭터_우 -> jsonMachine.decodeFromString<LongArray>(opt)[1]
                                Opt.이벤트 -> {
                                    val eventId = jsonMachine.decodeFromString(Long.serializer(), page.opt.getValue(Opt.이벤트.ordinal))
                                    // -10000L marks "no image": a missing event entry or an event
                                    // id of -10000L yields it, and processCaching then skips
                                    // downloading.
                                    if (eventId != -10000L) gm.event[eventId]?.res ?: -10000L else -10000L
                                }
                                else -> -10000L
                            }
                            if(imgRes != -10000L){
                                processCaching(imgRes)
                            }
                        }
                    }
                    optJob
                }.flatten()
                pageJob
            }.flatten()
            sceneJob.awaitAll()
        }
        // Waiting here makes onCallback run only after every page option has been handled.
        imageCacheJob.join()
        onCallback()
    }


    fun processCaching(key: Long, onCallback: ()->Unit = {}){
        val pttCache = PintoFileLocal.이미지_캐싱
        val keyList = pttCache.getKeyList()
        // 만약 이미지가 이미 다운로드된 상황이거나 or 없는 이미지를 요청하는경우(-10000L) onCallback을 호출하여 이미지를 보여줄 수 있게한다.
        if(key == -10000L || keyList.contains(key)){
            log("캐시 안함 $key")
            onCallback()
        }else{
            try {
                val file = PintoFile.리소스.downS3(key)
                pttCache.saveFile(key, file)
                log("캐시 완료 $key")
                onCallback()
            }catch (e: Exception){
                log("캐시 오류 $key")
                // The callback also runs on failure, so callers waiting on it are never left
                // hanging.
                onCallback() // 예외 상황되어도 콜백하기
            }
        }
    }
}

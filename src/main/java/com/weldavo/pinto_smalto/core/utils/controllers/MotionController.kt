/*
 * Keeps a registry of MotionImage objects looked up by id, one selected image, and a coroutine
 * scope on which motion behaviors are launched. run starts a behavior for an image and records its
 * Job with that image in jobs. A scope change, directMotion or clear then cancels the unfinished
 * jobs and calls instantComplete on their images. Unknown ids yield MotionImage.EMPTY rather than
 * null.
 */
package com.weldavo.pinto_smalto.core.utils.controllers

import androidx.compose.runtime.BroadcastFrameClock
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.utils.interfaces.IShape
import com.weldavo.pinto_smalto.core.utils.motion.MotionImage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Singleton
class MotionController
@Inject constructor(){
    private val images = ArrayList<MotionImage>()
    private var _selected = MotionImage.EMPTY

    private var _scope: CoroutineScope = getDefaultScope()
    val scope : CoroutineScope
        get() = _scope

    val selected
        get() = _selected

    // An inactive scope is replaced by a fresh default scope without touching running jobs, while
    // switching to a different active scope first stops every tracked motion.
    fun setScope(newScope: CoroutineScope){
        if(newScope.isActive.not()){
            _scope = getDefaultScope();return
        }
        // stopMotions runs while _scope still holds the previous scope, so instantComplete is
        // launched there.
        if(_scope != newScope) stopMotions()
        _scope = newScope
    }
    //region 이미지 업데이트
    fun registerImage(motionImage: MotionImage) = motionImage.apply {
        // contains uses equality, so registering the same image twice keeps one entry.
        if(images.contains(this).not()){
            images.add(this)
        }
    }
    fun registerImage(id: Long): MotionImage {
        var mImg = get(id)
        if(mImg.isEmpty()){
            val newMotionImage = MotionImage(id)
            mImg = newMotionImage
            images.add(newMotionImage)
        }
        return mImg
    }
    //endregion
    //region 이미지 선택 및 동작 설정
    fun selectImage(mImg: MotionImage) = selectImage(mImg.id)
    // An unknown id selects MotionImage.EMPTY, which makes isSelected return false.
    fun selectImage(id: Long) { _selected = get(id) }
    fun selectImageOrRegister(id:Long) = selectImage(registerImage(id)).run{ _selected }
    fun run(
        id: Long = -10000L,
        scope: CoroutineScope = this.scope,
        behavior: suspend (MotionImage) -> Unit
    ) {
        // -10000L은 현재 선택된 이미지를 뜻합니다.
        val target = if(id == -10000L) selected else get(id)
        // The Job is dropped here, and an id with no registered image launches nothing.
        run(target, scope, behavior)
    }
    fun run(
        mImg: MotionImage = MotionImage.EMPTY,
        scope: CoroutineScope = this.scope,
        behavior: suspend (MotionImage) -> Unit
    ): Job?{
        // Returns null without launching when the target is EMPTY, for example after get is called
        // with an unknown id.
        if(mImg == MotionImage.EMPTY) return null
        setScope(scope)
        // Finished jobs stay in jobs until stopMotions clears the list.
        return this.scope.launch { behavior(mImg) }.apply { jobs.add(MotionJob(this, mImg)) }
    }

    fun get(id: Long): MotionImage = images.firstOrNull { it.id == id } ?: MotionImage.EMPTY
    fun setAct(id: Long, shape: IShape) = run(id, scope){ mImg -> mImg.snap(shape) }
    fun setInitialShape(id: Long, shape: IShape) = get(id).setInitialShape(shape)
    fun resetActWithSnap(vararg ids: Long) {
        // No ids means every image, and the list is copied now, so later register or remove calls
        // don't change what is reset.
        val selectedImages = if(ids.isEmpty())
            images.toList()
        else
            images.filter{ image -> ids.contains(image.id) }
        scope.launch {
            log("resetActWithSnap", caller = "resetAct")
            for(mImg in selectedImages){
                launch(Dispatchers.Main) { mImg.clearWithSnap() }
            }
        }
    }
    fun resetAct(vararg ids: Long): Job {
        val selectedImages = if(ids.isEmpty())
            images.toList()
        else
            images.filter{ image -> ids.contains(image.id) }
        // The returned Job completes only after all the child clear coroutines finish.
        return scope.launch {
            log("resetAct", caller = "resetAct")
            for(mImg in selectedImages){ launch(Dispatchers.Main) { mImg.clear() } }
        }
    }
    fun remove(mImg: MotionImage) = remove(mImg.id)
    fun remove(id: Long) = images.remove( get(id) )
    fun removeAllImages(){ images.clear() }
    //endregion
    //region 기타 Public 함수
    fun isSelected(): Boolean = selected != MotionImage.EMPTY
    fun directMotion() = stopMotions()
    //endregion
    //region MotionJob
    data class MotionJob(
        val job: Job,
        val motionImage: MotionImage
    )
    var jobs: ArrayList<MotionJob> = ArrayList()
    private fun stopMotions(){
        jobs.forEach {
            val (job, mImg) = it
            if(job.isCompleted.not()){
                // The image's completion is launched as a separate coroutine, so it does not run
                // inside the cancelled job.
                job.cancel(); scope.launch { mImg.instantComplete() }
            }
        }
        jobs.clear()
        log("모션을 강제완료했습니다.", caller = "stopMotions")
    }
    fun clear() {
        stopMotions(); scope.launch(Dispatchers.Main) { for(mImg in images) mImg.clear() }
        _selected = MotionImage.EMPTY
        log("MotionController.Clear 실행")
    }
    // CoroutineScope adds a Job to this context, so the default scope starts active and carries
    // the frame clock.
    private fun getDefaultScope() = CoroutineScope(BroadcastFrameClock())
    fun haveActiveJob(): Boolean {
        var res = false
        for(job in jobs) if(job.job.isActive) res = true
        return res
    }
    //endregion
}

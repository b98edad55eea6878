/*
 * Keeps this view model's motion images apart inside a shared MotionController by adding a random
 * per-instance offset to caller ids. Images are fetched, registered or selected under that offset
 * id and animated through the controller's run. Images recorded by registerImage are removed from
 * the controller in onCleared.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.lifecycle.ViewModel
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.anim.MotionType
import com.weldavo.pinto_smalto.core.utils.controllers.MotionController
import com.weldavo.pinto_smalto.core.utils.motion.MotionImage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

@HiltViewModel
class VmMotion @Inject constructor(
    private val motionController: MotionController
) : ViewModel() {

    private val id = Random.nextLong()
    private val images : HashSet<MotionImage> = hashSetOf()

    fun get(id : Long) : MotionImage =
        motionController.get(uniqueId(id))

    fun selectImage(id: Long) {
        // Registering through registerImage first records a missing image for cleanup before it is
        // selected.
        if(get(id).isEmpty())
            registerImage(id)
        motionController.selectImageOrRegister(
            uniqueId(id)
        )
    }

    /**
     * Returns an image already under the offset id. Otherwise it copies one held under the raw id,
     * or makes a new one, then registers it and records each result for onCleared.
     */
    fun registerImage(id : Long):MotionImage{
        val mImg = motionController.get(uniqueId(id))
        if(mImg.isEmpty().not())
            return mImg.also { images.add(it) }
        val beforeMI = motionController.get(id)
        val newImage = MotionImage(
            uniqueId(id)
        )
        return motionController.registerImage(
            if(beforeMI.isEmpty().not())
                beforeMI.copy(uniqueId(id))
            else
                newImage).also { images.add(it) }
    }

    fun run(
        id : Long,
        scope : CoroutineScope,
        type : MotionType,
        await : Job? = null
    ) {
        // The 없음 type returns before any image is selected or registered.
        if(type == MotionType.없음)
            return

        motionController.run(
            motionController.selectImageOrRegister(
                uniqueId(id)
            ),
            scope = scope
        ) {
            // Waits for the optional job, so this motion starts only after that job ends.
            await?.join()
            type.motion.invoke(it)
        }
    }

    fun revert(id: Long) : Job? =
        revert(get(id))
    fun revert(mImg: MotionImage) : Job? = run {
        val thisImg = mImg
        motionController.run(mImg) {
            if (thisImg.busy)
                thisImg.instantComplete()
            log("revert")
            it.clear()
        }
    }

    override fun onCleared() {
        images.forEach {
            motionController.remove(it)
        }
        super.onCleared()
    }

    // 인스턴스마다 고유한 오프셋을 더해 컨트롤러의 원본 id와 구분
    private fun uniqueId(id : Long) = this.id + id

}

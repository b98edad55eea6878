/*
 * Submit action for a choice: it checks the answer first, then either raises a flag for paid
 * uploads or uploads directly through uploadChoice with the shared states and view models.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.view_model.VmChoice
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmUser

/** 이제 선택지 업로드를 행한다. */
private class UploadChoiceAction(
    private val answer: String,
    private val isPay: Boolean,
    private val showPayChoiceUpload: MutableState<Boolean>,
    private val needList: SnapshotStateMap<Long, Long>,
    private val vmChoice: VmChoice,
    private val save: ModelSave,
    private val gem: MutableIntState,
    private val sceneKey: MutableIntState,
    private val vmMaker: VmMaker,
    private val vmUsr: VmUser
) : () -> Unit {

    override fun invoke() {
        // A blank answer such as "  " does nothing, so no state changes and nothing is uploaded.
        if (answer.isNotBlank()) {
            if (isPay) {
                // A paid choice only sets showPayChoiceUpload to true here, and uploadChoice is
                // not called on this path.
                showPayChoiceUpload.value = true
            } else {
                // sceneKey is read when the action runs, so the upload uses the key selected at
                // that moment.
                uploadChoice(
                    answer, needList, vmChoice, save, gem, sceneKey.intValue, vmMaker, vmUsr, 0
                )
            }
        }
    }

}

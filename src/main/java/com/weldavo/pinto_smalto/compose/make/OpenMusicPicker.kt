/*
 * Opens the resource list for ResType.음악 through vmResList, with Stage.만들기_수정 as the page to
 * return to and a MusicPicked handler as the selection action.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmResList

internal class OpenMusicPicker(
    private val vmResList: VmResList,
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify
) : () -> Unit {
    override fun invoke() {
        // MusicPicked is built here from this object's vmMaker and gmModify, so a later pick
        // copies that same model instance.
        vmResList.callResList(
            resType = ResType.음악,
            selectAfterPage = Stage.만들기_수정,
            selectAction = MusicPicked(vmMaker, gmModify),
        )
    }
}

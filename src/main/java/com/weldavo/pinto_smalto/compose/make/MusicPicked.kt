/*
 * Handles a music selection. It stores the first picked id as themeMusic in a copy of the held
 * model, then plays that id as ResType.음악.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class MusicPicked(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
) :(List<Long>) -> Unit {
    override fun invoke(it: List<Long>) {
        // Only it[0] is used, and an empty list throws here before the model is updated.
        vmMaker.updateGmModify(
            gmModify.copy(themeMusic = it[0])
        )
        vmMaker.gamePlayController.playMusic(it[0], ResType.음악)
    }
}

/*
 * On each text change, this sets note in a copy of the gmModify captured at construction and hands
 * the copy to vmMaker.updateGmModify.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class NoteChanged(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
) : (String) -> Unit {
    override fun invoke(it: String) {
        vmMaker.updateGmModify(gmModify.copy(
            note = it
        ))
    }
}

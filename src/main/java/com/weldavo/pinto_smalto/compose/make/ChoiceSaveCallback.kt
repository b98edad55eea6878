/*
 * Handles the outcome of a choice removal: on success it calls vmMaker.upLoadEpi, shows a success
 * toast, then pops the navigation back stack; on failure it only shows an error toast.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmChoice
import com.weldavo.pinto_smalto.core.view_model.VmMaker

/** 선택지 삭제 결과 콜백. */
class ChoiceSaveCallback(
    private val vmMaker: VmMaker
) : VmChoice.ChoiceCallback {

    override fun onSuccess(key: Long) {
        vmMaker.upLoadEpi()
        PintoLang.선택지_삭제_성공.toast()
        navCon.popBackStack()
    }

    override fun onFailure() {
        PintoLang.오류.toast()
    }

}

/*
 * Moves on only when bodyList has an id: it keeps the name and bio in vmCast, calls initXYZ and
 * navigates to Stage.만들기_등장인물_크기; otherwise it shows a toast.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmCast

class KeepCastAction(
    private val bodyList: List<Long>,
    private val vmCast: VmCast,
    private val castNameLocal: String,
    private val bioLocal: String
) : () -> Unit {
    override fun invoke() {
        if (bodyList.isNotEmpty()) {
            vmCast.keepElement(castNameLocal, bioLocal)
            vmCast.initXYZ()
            Stage.만들기_등장인물_크기.navy()
        } else {
            PintoLang.표정이_하나_이상.toast()
        }
    }
}

/*
 * Opens the resource list for ResType.캐릭터 with Stage.만들기_등장인물_수정 as the page after selecting; the
 * selection goes through BodySetter into vmCast.setBody.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmResList

class ResListPicker(
    private val vmResList: VmResList,
    private val vmCast: VmCast
) : () -> Unit {
    override fun invoke() {
        vmResList.callResList(
            ResType.캐릭터,
            selectAfterPage = Stage.만들기_등장인물_수정,
            selectAction = BodySetter(vmCast)
        )
    }
}

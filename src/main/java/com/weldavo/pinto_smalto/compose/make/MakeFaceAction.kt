/*
 * A click action that creates a face from the locally edited name and bio through vmCast.makeFace.
 * Only in makeFace's callback does it request the character resource list, then pass the picked
 * resource to vmCast.setBody.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmResList

internal class MakeFaceAction(
    private val vmCast: VmCast,
    private val castNameLocal: String,
    private val bioLocal:String,
    private val vmResList:VmResList
): () ->  Unit {
    override fun invoke() {
        vmCast.makeFace(castNameLocal,bioLocal) {
            vmResList.callResList(
                resType = ResType.캐릭터,
                selectAfterPage = Stage.만들기_등장인물_수정
            ) { res ->
                vmCast.setBody(res)
            }
        }
    }
}

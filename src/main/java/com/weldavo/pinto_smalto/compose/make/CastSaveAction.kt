/*
 * Validates and saves the cast being edited. It needs a non-empty name and at least one id in
 * vmCast.bodyList, and shows a toast otherwise. It then builds a CastModel from the local fields,
 * splits statList into new and edited stats, and hands a ModelCastUp to vmCast.commitCast with a
 * CastSetCallback.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableIntState

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelCastUp
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmMaker

import java.util.ArrayList
import java.util.HashMap

class CastSaveAction(
    private val castNameLocal: String,
    private val vmCast: VmCast,
    private val castColor: Int,
    private val castModel: CastModel,
    private val bioLocal: String,
    private val statList: ArrayList<Pair<Long, ModelStat>>,
    private val gm: GameModel,
    private val castTypeIdx: MutableIntState,
    private val vmMaker: VmMaker
) : () -> Unit {
    override fun invoke() {
        // The name is checked before bodyList, so with both missing only the name toast shows.
        if (castNameLocal.isEmpty()) {
            PintoLang.이름을_입력해주세요.toast()
        } else if (vmCast.bodyList.isEmpty()) {
            PintoLang.표정이_하나_이상.toast()
        } else {
            // 일단 업데이트 될 model완성
            val adjCastModel = CastModel(
                name = castNameLocal,
                type = castTypeIdx.intValue,
                color = castColor,
                res = ArrayList(vmCast.bodyList),
                zoom = castModel.zoom,
                x = castModel.x,
                y = castModel.y,
                bio = bioLocal
            )
            log(adjCastModel, "castvalue")

            // 일단 업데이트 될 statList 완성
            val updateStatList = ArrayList<ModelStat>()
            val deleteIdList = HashMap<Long, ModelStat>()
            // Negative keys go to newStat without their key, and keys of zero or more go into
            // editStat by key, where a repeated key keeps the last pair; for example, keys -1 and
            // 7 give one new stat and editStat {7}.
            statList.forEach {
                if(it.first < 0L) updateStatList.add(it.second)
                else deleteIdList[it.first] = it.second
            }

            // 업데이트 될 modelCastUp
            val modelCastUp = ModelCastUp(
                cast = adjCastModel,
                newStat = updateStatList,
                editStat = deleteIdList,
                removeStat = vmCast.removeList
            )

            // Zoom and x/y come unchanged from castModel, and removed stats come from
            // vmCast.removeList, not from statList.
            vmCast.commitCast(gm.gameKey, modelCastUp, CastSetCallback(vmMaker))
        }
    }
}

/*
 * Carries out the actions chosen for an Opt on the make screen. onGenerateOpt branches on the Opt:
 * 배경, 음악 and 효과음 fetch a resource list and store a pick in the current option model, the character
 * and several other options navigate to a Stage, and 진동, 전환 and 종료 flip a dialog flag. onDeleteOpt
 * hands off to vmMaker, and onGenerateOptLabel supplies display text. Stored data is keyed by
 * opt.ordinal, and each write is followed by updateAndLoad for the same opt.
 */
package com.weldavo.pinto_smalto.compose.make

import android.util.SparseArray

import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmResList

import kotlinx.serialization.encodeToString

class MakeOptCallback(
    private val vmResList: VmResList,
    private val isDlgOpt: SparseArray<MutableState<Boolean>>,
    private val vmMaker: VmMaker,
    private val gameModel: GameModel,
) : Opt.OptCallback {
    override fun onGenerateOpt(opt: Opt) {
        when (opt) {
            Opt.배경, Opt.음악, Opt.효과음 -> {
                val resType = ResType.of(opt)
                // In the result lambda, only element 0 is JSON-encoded and put under opt.ordinal,
                // and then updateAndLoad reloads that opt.
                vmResList.callResList(resType, true) {
                    vmMaker.modelSave.value.currentOptModel().apply {
                        put(opt.ordinal, jsonMachine.encodeToString(it[0]))
                    }
                    vmMaker.updateAndLoad(opt) {}
                }
            }
            Opt.캐릭터_좌, Opt.캐릭터_우 -> {
                // Both character options go to the same Stage, told apart by passing
                // opt.stage.ordinal.
                Stage.만들기_등장인물.navy(opt.stage.ordinal)
            }
            Opt.대화 -> {
                Stage.만들기_대화.navy()
            }
            Opt.선택지 -> Stage.만들기_선택.navy()
            Opt.모션 -> Stage.만들기_모션.navy()
            Opt.스탯 -> Stage.만들기_스탯.navy()
            Opt.이벤트 -> Stage.만들기_이벤트.navy()
            Opt.진동 -> {
                // Inverts the flag stored under this option's ordinal, so each call opens or
                // closes the dialog in turn; isDlgOpt needs an entry at that key.
                isDlgOpt[Opt.진동.ordinal].apply {
                    value = !value
                }
            }
            Opt.전환 -> {
                isDlgOpt[Opt.전환.ordinal].apply {
                    value = !value
                }
            }
            Opt.초기화 -> {
                // Overwrites this option's slot with an encoded empty string, then reloads in the
                // same way as the resource branch.
                vmMaker.modelSave.value.currentOptModel().apply {
                    put(opt.ordinal, jsonMachine.encodeToString(""))
                }
                vmMaker.updateAndLoad(opt) {}
            }
            Opt.종료 -> {
                isDlgOpt[Opt.종료.ordinal].apply {
                    value = !value
                }
            }
            else -> {}
        }
    }

    override fun onDeleteOpt(opt: Opt) {
        vmMaker.deleteOpt(opt)
    }

    override fun onGenerateOptLabel(opt: Opt, isHave: Boolean): String{
        return when (opt) {
            Opt.캐릭터_좌 -> {
                // With isHave set, the label is the cast name for body1 of the current preview,
                // and 캐릭터_우 uses body2; otherwise opt.label.getLang() is used.
                if (isHave) vmMaker.currentPreview().body1.getCastModel(gameModel).name
                else opt.label.getLang()
            }
            Opt.캐릭터_우 -> {
                if (isHave) vmMaker.currentPreview().body2.getCastModel(gameModel).name
                else opt.label.getLang()
            }
            else -> opt.label.getLang()
        }
    }
}

/*
 * Renders one lazy list row per stat option, showing the stat's label, a value taken from its cast
 * and the edited value. Deleting a row updates the chip through vmMaker, then drops the whole stat
 * option or saves the remaining list as JSON and reloads it. Opening a row's edit page pushes the
 * current page onto the pageStack that StatBackAction pops.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.stat.BeanStatEdit
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker

import kotlinx.serialization.builtins.ListSerializer

class StatListContent(
    private val statOptList: SnapshotStateList<BeanStatEdit>,
    private val gm: GameModel,
    private val vmMaker: VmMaker,
    private val pageStack: MutableList<Int>,
    private val page: List<PintoLang>,
    private val currentPageIndex: MutableIntState,
    private val currentStatKey: MutableState<Long?>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(statOptList.count()) { i ->
            // 스탯 정보 준비
            val statOptWrapper = statOptList[i]

            log(statOptWrapper, "스탯")

            // An option whose statKey is missing from gm.stat produces an empty item instead of a
            // row.
            if (gm.stat.containsKey(statOptWrapper.statKey)) {
                val stat = gm.stat.getValue(statOptWrapper.statKey)
                // Uses the first res entry of the stat's cast, or -10000 when res is empty;
                // getValue throws if castKey is absent from gm.cast.
                val validStatValue = gm.cast.getValue(stat.castKey).res.let {
                    if (it.count() > 0) it[0].toLong() else -10000L
                }

                // 스탯 편집 버튼을 가진 아이템
                OptStatItem(
                    validStatValue,
                    stat.label,
                    statOptWrapper.value.toString(),

                    // 삭제 콜백
                    {
                        vmMaker.changeStatChip(statOptWrapper.statKey, statOptWrapper.statChipKey) {
                            statOptList.remove(statOptWrapper)

                            // When the last stat is removed, the whole stat option is deleted
                            // rather than an empty list being saved.
                            if (statOptList.toList().isEmpty()) {
                                vmMaker.deleteOpt(Opt.스탯)
                            } else {
                                // 남은 스탯 목록을 현재 옵션 모델에 저장하고 다시 불러옴
                                val list = statOptList.toList()
                                // The JSON of the remaining options replaces the slot at Opt.스탯's
                                // ordinal before updateAndLoad runs.
                                vmMaker.modelSave.value.currentOptModel()[Opt.스탯.ordinal] =
                                    jsonMachine.encodeToString(ListSerializer(BeanStatEdit.serializer()), list)
                                vmMaker.updateAndLoad(Opt.스탯) {
                                }
                            }
                        }
                    },

                    // 스탯 증감 이동 콜백
                    {
                        // Pushing first lets StatBackAction return here, then the page switches
                        // and the stat being edited is recorded.
                        pageStack.add(currentPageIndex.intValue)
                        currentPageIndex.intValue = page.indexOf(PintoLang.스탯_증감)
                        currentStatKey.value = statOptWrapper.statKey
                    }
                )
            }
        }
    }

}

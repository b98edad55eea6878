/*
 * Builds the confirm-click action for the stat editor: a blank label does nothing, otherwise the
 * stat is added or edited through VmCast and the edit flag is cleared.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.view_model.VmCast

import kotlin.Pair

internal class StatEditConfirmClick(
    private val label: MutableState<String>,
    private val selectStat: Pair<Long, ModelStat>,
    private val cachedStatAddCount: MutableState<Long>,
    private val defaultValue: Long,
    private val vmCast: VmCast,
    private val isStatEdit: MutableState<Boolean>
) {
    operator fun invoke() = 클릭 {
        if (label.value.isBlank()) return@클릭

        // A first value of -10000L takes the add path, and the postfix decrement gives the new
        // stat the current counter, e.g. 5, leaving 4 for the next add.
        if (selectStat.first == -10000L)
            vmCast.addStat(selectStat.copy(first = cachedStatAddCount.value--, second = ModelStat(label.value, defaultValue,defaultValue)))
        else {
            // An edit mutates the existing ModelStat in place before passing the same pair to
            // editStat.
            selectStat.second.label = label.value
            selectStat.second.defaultValue = defaultValue
            vmCast.editStat(selectStat)
        }

        isStatEdit.value = false
    }
}

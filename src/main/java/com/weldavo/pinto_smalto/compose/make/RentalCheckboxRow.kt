/*
 * Draws a 14dp checkbox bound to isRental, followed by a label from PintoLang.대여권. The row reads
 * isRental.value during composition, so it recomposes whenever that state changes. Each toggle is
 * handed to a new RentalCheckedChanged, which calls invokeInitRental with the captured view model,
 * model and state.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker

internal class RentalCheckboxRow(
    private val checkBoxColorRental: PintoColor,
    private val unCheckedColor: PintoColor,
    private val isRental: MutableState<Boolean>,
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Checkbox(
            checked = isRental.value,
            onCheckedChange = RentalCheckedChanged(vmMaker, gmModify, isRental),
            modifier = Modifier.size(14.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = checkBoxColorRental.nowColor(),
                uncheckedColor = unCheckedColor.nowColor()
            )
        )

        // The label text is whatever getLang returns for the "(⏰72h)" argument.
        PintoText(
            PintoLang.대여권.getLang("(⏰72h)"),
        )
    }
}

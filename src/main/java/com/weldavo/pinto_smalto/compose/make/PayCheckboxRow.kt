/*
 * Draws a 14dp checkbox bound to isPay, followed by the PintoLang.소장권 text, inside a Row. The row
 * reads isPay.value during composition, so it recomposes whenever that state changes. Each toggle
 * goes to a new PayCheckedChanged, which calls invokeInitPay with the captured view model, model
 * and state.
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

internal class PayCheckboxRow(
    private val checkBoxColor: PintoColor,
    private val unCheckedColor: PintoColor,
    private val isPay: MutableState<Boolean>,
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Checkbox(
            checked = isPay.value,
            onCheckedChange = PayCheckedChanged(vmMaker, gmModify, isPay),
            modifier = Modifier.size(14.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = checkBoxColor.nowColor(),
                uncheckedColor = unCheckedColor.nowColor()
            )
        )

        PintoText(
            PintoLang.소장권,
        )
    }
}

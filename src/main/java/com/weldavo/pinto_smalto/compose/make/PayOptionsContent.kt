/*
 * Draws a pay checkbox row and, while isPay is true, a rental checkbox row below it, with the
 * whole of each row clickable. Row clicks go to InitPay or InitRental, which receive the same
 * vmMaker, gmModify and toggle state as the checkbox rows. So a row tap and the checkbox work on
 * the same MutableState.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class PayOptionsContent(
    private val vmMaker: VmMaker,
    private val gmModify: GameModelModify,
    private val isPay: MutableState<Boolean>,
    private val checkBoxColor: PintoColor,
    private val unCheckedColor: PintoColor,
    private val isRental: MutableState<Boolean>,
    private val checkBoxColorRental: PintoColor,
    ) {


    @Composable
    operator fun invoke(rowScope: RowScope) {

        // Modifier.클릭 makes the full row a click target; the checkbox row object is built and then
        // invoked with this row's own scope.
        PintoRow(
            modifier = Modifier.클릭(onClick = InitPay(vmMaker, gmModify, isPay))
        ) { PayCheckboxRow(checkBoxColor, unCheckedColor, isPay, vmMaker, gmModify)(this) }

        // The rental option is only offered for paid games
        if (isPay.value) {
            // Reading isPay.value during composition makes Compose redraw here when it changes,
            // which adds or removes the rental row.
            PintoRow(
                modifier = Modifier.클릭(
                    onClick = InitRental(vmMaker, gmModify, isRental)
                )
            ) {
                RentalCheckboxRow(checkBoxColorRental, unCheckedColor, isRental, vmMaker, gmModify)(this)
            }
        }

    }
}

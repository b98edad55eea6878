/*
 * Shows a number field for the own price and, while isRental is true, one for the rental price,
 * each with a PintoLang label and a dollar prefix. Each field shows the stored value divided by
 * ten. Its edits go to a handler that multiplies the value by ten and hands a copied model to
 * vmMaker.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.common.숫자입력_테두리
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class PriceInputsContent(
    private val gmModify: GameModelModify,
    private val vmMaker: VmMaker,
    private val isRental: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Prices are stored in units of 10 and edited in whole units
        숫자입력_테두리(
            value = (gmModify.price / 10).toLong(),
            modifier = Modifier.fillMaxWidth(0.5f ),
            label = PintoLang.소장권.getLang(),
            leadingIcon = { Text(text = "$") },
            maxValue = 999,
            onValueChange = OwnPriceChangeHandler(vmMaker, gmModify)
        )

        // Integer division drops any remainder, so a stored 255 shows as 25; unlike the own-price
        // field, the rental field is given no width modifier.
        if (isRental.value) {
            숫자입력_테두리(
                value = (gmModify.priceRental / 10).toLong(),
                label = PintoLang.대여권.getLang(),
                leadingIcon = { Text(text = "$") },
                maxValue = 999,
                onValueChange = RentalPriceChangeHandler(vmMaker, gmModify)
            )
        }
    }
}

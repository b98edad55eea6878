/*
 * Draws two icons side by side in the caller's row, both in the same PintoColor tint. A tap on the
 * first goes to onClickKeepList and a tap on the second goes to onClickSave.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.enums.PintoColor

@Composable
fun RowScope.KeepSaveIcons(onClickKeepList: () -> Unit, onClickSave: () -> Unit) {
    // ripple(bounded = false) asks for tap feedback that is not clipped to the icon's bounds.
    PintoIcon(
        resId = R.drawable.ic_resource_box,
        modifier = Modifier.클릭(
            indication = ripple(bounded = false),
            onClick = {
                onClickKeepList()
            }
        ),
        color = PintoColor.글색_통_7B7B7B
    )

    // This icon uses the same tint and indication as the first, so the two look alike and differ
    // only in their drawable and callback.
    PintoIcon(
        resId = R.drawable.ic_save,
        modifier = Modifier.클릭(
            indication = ripple(bounded = false),
            onClick = {
                onClickSave()
            }
        ),
        color = PintoColor.글색_통_7B7B7B
    )
}

/*
 * Composable content lambda that draws the plus drawable as a 15 dp square icon tinted with the
 * positive colour it is built with. The class is private, so only code in this file can create it.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.core.enums.PintoColor

private class PositiveIconLambda(private val positiveColor: PintoColor): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        PintoIcon(
            resId = R.drawable.ic_plus,
            modifier = Modifier.size(15.dp),
            color = positiveColor
        )
    }
}

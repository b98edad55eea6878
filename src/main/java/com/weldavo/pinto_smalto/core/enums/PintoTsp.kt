/*
 * One text size of 14, turned into sp by the composable getTsp.
 */
package com.weldavo.pinto_smalto.core.enums

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Text sizes in sp. */
enum class PintoTsp(private val size: Float) {
    일반_글씨(14f);

    @Composable
    fun getTsp() = size.sp
}

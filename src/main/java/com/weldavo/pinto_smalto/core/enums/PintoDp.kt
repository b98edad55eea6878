/*
 * Lists named dp sizes and turns each into a Compose Dp, a font size in sp, or a spacedBy
 * arrangement.
 */
package com.weldavo.pinto_smalto.core.enums

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

enum class PintoDp (private val dpValue: Float) {
    마진_14(14f),

    모서리_둥글게_5(5f),

    아이콘_24(24f),

    아이콘_36(36f),
    아이콘_48(48f),

    평문_8(8f),
    평문_10(10f),
    평문_12(12f),
    /**
     * Same value as 평문_12, so both give identical sizes.
     */
    플레이스홀더(12f),
    플레이스홀더_바(14f),
    평문_13(13f),
    평문_14(14f),

    제목_20(20f),
    제목_18(18f),
    제목_16(16f),
    제목_15(15f),

    후원_순위_보석(17f),

    띄우기_3(3f),
    띄우기_5(5f),
    띄우기_8(8f),
    띄우기_10(10f),
    띄우기_12(12f),

    탭_64(64f),

    여백_좁게(4f),
    버튼_기본_아이콘(24f),

    없음(0f)
    ;

    @Composable
    fun dp() = dpValue.dp

    /**
     * Converts through the current density, so text renders at the dp's pixel size whatever the
     * user's font scale.
     */
    @Composable
    fun fontSz() = LocalDensity.current.run { dp().toSp() }

    @Composable
    fun getSpaceBy() = Arrangement.spacedBy(dpValue.dp)

}

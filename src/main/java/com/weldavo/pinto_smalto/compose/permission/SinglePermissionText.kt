/*
 * Shows the permission request message as text inside a row, taking no parameters.
 */
package com.weldavo.pinto_smalto.compose.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.lang.PintoLang

@Composable
fun RowScope.SinglePermissionText(

    ) {
    PintoText(
        PintoLang.권한_요청_텍스트,
    )
}

/*
 * Emits the caller's row actions and then calls 띄움_가로(14) after them, invoked on a RowScope
 * receiver.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class PintoScaffoldRowContent(
    private val actions: (@Composable RowScope.() -> Unit)
){
    @Composable
    operator fun RowScope.invoke(){
        actions()
        띄움_가로(14)
    }
}

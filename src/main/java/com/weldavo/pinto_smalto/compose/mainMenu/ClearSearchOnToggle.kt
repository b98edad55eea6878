/*
 * Wraps a Boolean callback so each toggle first forwards the new value, then clears the VmPlaza
 * search page.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import com.weldavo.pinto_smalto.core.view_model.VmPlaza

internal class ClearSearchOnToggle(
    private val onChangeCheck: (Boolean) -> Unit,
    private val vmPlaza: VmPlaza,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onChangeCheck(checked)
        vmPlaza.clearSearchPage()
    }
}

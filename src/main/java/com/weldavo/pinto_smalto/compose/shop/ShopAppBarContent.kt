/*
 * Draws the shop's default app bar with the drawer state and the item total that VmShopItems
 * publishes.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.weldavo.pinto_smalto.core.view_model.VmShopItems

internal class ShopAppBarContent(
    private val drawerState: DrawerState,
    private val vmShopItems: VmShopItems,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // collectAsState with no initial value starts from the StateFlow's current value and
        // recomposes the bar whenever totalCountFlow emits.
        val totalCount by vmShopItems.totalCountFlow.collectAsState()
        DefaultAppBar(drawerState, totalCount)
    }
}

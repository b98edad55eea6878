/*
 * Shows 만들기_페이지 with a VmMaker scoped to the parent navigation graph's back stack entry, so
 * screens that request VmMaker through that parent entry share one instance instead of each
 * creating one.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.make.만들기_페이지
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

object MakePageDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Throws if this destination has no parent graph or the parent has no route.
        val parentRoute = backStackEntry.destination.parent?.route!!
        // Keyed on backStackEntry so recomposition does not repeat the parent lookup.
        val parentEntry = remember(backStackEntry) {
            navCon.getBackStackEntry(parentRoute)
        }
        val vm = hiltViewModel<VmMaker>(parentEntry)
        // Logs the ViewModel hash code so it can be compared across screens.
        log("hashcode", "${backStackEntry.destination.route}: ${vm.hashCode()} - ${vm.javaClass.name}")

        만들기_페이지(vm)
    }
}

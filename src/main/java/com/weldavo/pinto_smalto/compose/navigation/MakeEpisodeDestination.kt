/*
 * Shows 만들기_에피소드 with a VmMaker scoped to the parent navigation graph's back stack entry, so
 * screens that request VmMaker through that parent entry share its state instead of each getting
 * their own.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.make.만들기_에피소드
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

object MakeEpisodeDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Throws if this destination has no parent graph or that graph lacks a route.
        val parentRoute = backStackEntry.destination.parent?.route!!
        // Keyed on backStackEntry so the parent lookup is not repeated on recomposition.
        val parentEntry = remember(backStackEntry) {
            navCon.getBackStackEntry(parentRoute)
        }
        val vm = hiltViewModel<VmMaker>(parentEntry)
        // Logs the ViewModel hash code to check it matches sibling screens.
        log("hashcode", "${backStackEntry.destination.route}: ${vm.hashCode()} - ${vm.javaClass.name}")

        만들기_에피소드(vm)
    }
}

/*
 * Shows 게임_플레이 with a VmGamer taken from the parent navigation graph's back stack entry, so
 * screens that request VmGamer through that same parent entry get one shared instance.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.gamer.게임_플레이
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmGamer

object GamePlayDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Throws if the destination has no parent graph or the parent has no route.
        val parentRoute = backStackEntry.destination.parent?.route!!
        // Remembered per backStackEntry so recomposition reuses the looked-up parent entry.
        val parentEntry = remember(backStackEntry) {
            navCon.getBackStackEntry(parentRoute)
        }
        val vm = hiltViewModel<VmGamer>(parentEntry)
        // The logged hash code shows whether screens got the same ViewModel.
        log("hashcode", "${backStackEntry.destination.route}: ${vm.hashCode()} - ${vm.javaClass.name}")

        게임_플레이(vm)
    }
}

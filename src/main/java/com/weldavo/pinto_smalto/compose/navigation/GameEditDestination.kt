/*
 * Shows 게임_만들기_수정 with a VmMaker scoped to the parent navigation graph's back stack entry instead
 * of this screen's own entry, so screens that request VmMaker from the same parent entry share one
 * instance.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.make.게임_만들기_수정
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

object GameEditDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Throws if this destination has no parent graph or that graph has no route.
        val parentRoute = backStackEntry.destination.parent?.route!!
        // Keyed on backStackEntry, so the parent lookup runs once per entry, not on every
        // recomposition.
        val parentEntry = remember(backStackEntry) {
            navCon.getBackStackEntry(parentRoute)
        }
        val vm = hiltViewModel<VmMaker>(parentEntry)
        // Logs the ViewModel hash code so sharing across screens can be checked.
        log("hashcode", "${backStackEntry.destination.route}: ${vm.hashCode()} - ${vm.javaClass.name}")

        게임_만들기_수정(vm)
    }
}

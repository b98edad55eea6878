/*
 * Shows 만들기_모션 with a VmMaker scoped to the parent navigation graph's back stack entry, so screens
 * that request VmMaker through that same parent entry work on one shared instance and its state.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.make.만들기_모션
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

object MakeMotionDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        // 인자가 없는 화면
        val parentRoute = backStackEntry.destination.parent?.route!!
        // Remembered per backStackEntry so the parent is looked up once, not on each
        // recomposition.
        val parentEntry = remember(backStackEntry) {
            navCon.getBackStackEntry(parentRoute)
        }
        // The parent route read above throws if there is no parent graph.
        val vm = hiltViewModel<VmMaker>(parentEntry)
        // Logs the hash code so sharing of the VmMaker can be checked.
        log("hashcode", "${backStackEntry.destination.route}: ${vm.hashCode()} - ${vm.javaClass.name}")

        만들기_모션(vm)
    }
}

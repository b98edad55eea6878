/*
 * Shows 만들기_대화 with a VmMaker scoped to the parent navigation graph's back stack entry, so screens
 * that request VmMaker through that parent entry share one instance and its state instead of
 * separate copies.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.make.만들기_대화
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

object MakeTalkDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // 인자가 없는 화면
        val parentRoute = backStackEntry.destination.parent?.route!!
        // Keyed on backStackEntry so recomposition reuses the parent entry found here.
        val parentEntry = remember(backStackEntry) {
            navCon.getBackStackEntry(parentRoute)
        }
        // The parent route read above throws when there is no parent graph.
        val vm = hiltViewModel<VmMaker>(parentEntry)
        // Logs the hash code so the shared VmMaker can be verified.
        log("hashcode", "${backStackEntry.destination.route}: ${vm.hashCode()} - ${vm.javaClass.name}")

        만들기_대화(vm)
    }
}

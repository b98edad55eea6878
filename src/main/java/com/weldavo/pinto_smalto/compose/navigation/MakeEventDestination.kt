/*
 * Shows 만들기_이벤트 with a VmMaker taken from the parent navigation graph's back stack entry rather
 * than this entry, so screens that request VmMaker through that parent entry share one instance
 * and its state.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.make.만들기_이벤트
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

object MakeEventDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        // 인자가 없는 화면
        val parentRoute = backStackEntry.destination.parent?.route!!
        // Keyed on backStackEntry so recomposition reuses the parent entry instead of looking it
        // up again.
        val parentEntry = remember(backStackEntry) {
            navCon.getBackStackEntry(parentRoute)
        }
        // Throws earlier if the destination has no parent route.
        val vm = hiltViewModel<VmMaker>(parentEntry)
        // The hash code lets the log confirm the same VmMaker across screens.
        log("hashcode", "${backStackEntry.destination.route}: ${vm.hashCode()} - ${vm.javaClass.name}")
        만들기_이벤트(vm)
    }
}

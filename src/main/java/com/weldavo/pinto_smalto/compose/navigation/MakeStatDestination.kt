/*
 * Shows 만들기_스탯 with a VmMaker obtained from the parent navigation graph's back stack entry, so
 * screens that request VmMaker through that same parent entry share one instance and the data it
 * holds.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.make.만들기_스탯
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmMaker

object MakeStatDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        // 인자가 없는 화면
        val parentRoute = backStackEntry.destination.parent?.route!!
        // Keyed on backStackEntry so the parent entry is looked up once per entry, not on every
        // recomposition.
        val parentEntry = remember(backStackEntry) {
            navCon.getBackStackEntry(parentRoute)
        }
        // The parent route read above throws if no parent graph exists.
        val vm = hiltViewModel<VmMaker>(parentEntry)
        // Logs the hash code to confirm the shared instance.
        log("hashcode", "${backStackEntry.destination.route}: ${vm.hashCode()} - ${vm.javaClass.name}")
        만들기_스탯(vm)
    }
}

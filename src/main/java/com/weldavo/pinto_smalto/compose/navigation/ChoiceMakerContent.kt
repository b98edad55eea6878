/*
 * Resolves Hilt view models from an enclosing graph's back stack entry so that screens in that
 * graph share one instance. The choice maker screen gets VmMaker and VmChoice this way, starts
 * choiceNavigationEffect once, and then draws 만들기_선택.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.make.만들기_선택
import com.weldavo.pinto_smalto.compose.make.choiceNavigationEffect
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmChoice
import com.weldavo.pinto_smalto.core.view_model.VmMaker

// Resolves a Hilt view model scoped to the given route, or to this entry's parent graph when no route is given.
@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.hiltNavGraphViewModel2(parentRoute: String? = null): T {
    // Throws NullPointerException when no route is passed and the destination has no parent graph,
    // or that graph has no route.
    val route = parentRoute ?: destination.parent?.route!!
    // Keyed on this entry, so the lookup runs once rather than on every recomposition.
    val parentEntry = remember(this) { navCon.getBackStackEntry(route) }
    val vm = hiltViewModel<T>(parentEntry)
    log("hashcode", "${destination.route}: ${vm.hashCode()} - ${vm.javaClass.name}")
    return vm
}

class ChoiceMakerContent(private val parentRoute: String?) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry){
        val maker = backStackEntry.hiltNavGraphViewModel2<VmMaker>(parentRoute)
        val choice = backStackEntry.hiltNavGraphViewModel2<VmChoice>()

        // Keyed on Unit, the effect starts when this entry enters composition, is not restarted by
        // recomposition, and is cancelled when the entry leaves.
        LaunchedEffect(Unit) {
            maker.choiceNavigationEffect(choice)
        }
        만들기_선택(maker, choice)
    }
}

/*
 * Renders the choice edit screen for a back stack entry by handing 만들기_선택_수정 a VmMaker and a
 * VmChoice.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.make.만들기_선택_수정
import com.weldavo.pinto_smalto.core.view_model.VmChoice
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class ChoiceEditContent(private val parentRoute: String?) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // When parentRoute is null, this VmMaker and the VmChoice below both come from the entry's
        // parent graph.
        val maker = backStackEntry.hiltNavGraphViewModel2<VmMaker>(parentRoute)
        val choice = backStackEntry.hiltNavGraphViewModel2<VmChoice>()
        만들기_선택_수정(maker, choice)
    }
}

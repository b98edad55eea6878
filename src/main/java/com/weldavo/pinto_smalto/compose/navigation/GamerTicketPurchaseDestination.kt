/*
 * Shows 소장권_구입 for a destination inside a nested graph. It gets a VmGamer through Hilt, scoped to
 * the parent graph's back stack entry, so every destination in that graph receives one instance.
 * It logs the hash code that proves this, then passes that instance with the injected VmUser.
 */
package com.weldavo.pinto_smalto.compose.navigation

internal class GamerTicketPurchaseDestination(private val vmUser: com.weldavo.pinto_smalto.core.view_model.VmUser) {
    @androidx.compose.runtime.Composable
    operator fun invoke(backStackEntry: androidx.navigation.NavBackStackEntry) {
        /** 사용할 뷰 모델 */
        val vm = vmUser
        val route = backStackEntry.destination.parent?.route!!
        /** 상위 그래프의 백스택 엔트리에 묶어 뷰 모델을 공유 */
        val viewModel: com.weldavo.pinto_smalto.core.view_model.VmGamer =
            androidx.hilt.navigation.compose.hiltViewModel(
                androidx.compose.runtime.remember(backStackEntry) {
                    // Keyed on backStackEntry, so the lookup runs again only when this entry
                    // changes. At that point the parent route must already be on navCon's back
                    // stack.
                    com.weldavo.pinto_smalto.core.companion.navCon.getBackStackEntry(
                        route
                    )
                }
            )
        /** Hashcode를 확인 */
        com.weldavo.pinto_smalto.core.companion.log(
            "hashcode",
            "${backStackEntry.destination.route}: ${viewModel.hashCode()} - ${viewModel.javaClass.name}"
        )
        /** Composable 구조 */
        com.weldavo.pinto_smalto.compose.gamer.소장권_구입(viewModel, vm)
    }
}

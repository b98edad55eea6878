/*
 * Shows 후원_순위 for a destination inside a nested graph. It looks up the parent graph's back stack
 * entry and gets a Hilt VmGamer scoped to that entry. It logs that instance's hash code, then
 * passes it with the constructor's VmUser to the screen.
 */
package com.weldavo.pinto_smalto.compose.navigation

internal class GamerDonationRankingDestination(private val vmUser: com.weldavo.pinto_smalto.core.view_model.VmUser) {
    @androidx.compose.runtime.Composable
    operator fun invoke(backStackEntry: androidx.navigation.NavBackStackEntry) {
        /** 사용할 뷰 모델 */
        val vm = vmUser
        // The !! throws if this destination has no parent graph or the parent graph has no route,
        // so this class only works for destinations registered inside a nested graph that has a
        // route.
        val route = backStackEntry.destination.parent?.route!!
        /** 상위 그래프의 백스택 엔트리에 묶어 뷰 모델을 공유 */
        val viewModel: com.weldavo.pinto_smalto.core.view_model.VmGamer =
            androidx.hilt.navigation.compose.hiltViewModel(
                androidx.compose.runtime.remember(backStackEntry) {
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
        com.weldavo.pinto_smalto.compose.후원_순위(viewModel, vm)
    }
}

package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.shop.판매하기

/**
 * Reads "cat" from the route bundle: a missing key gives category 0, and a missing bundle throws
 * at !!.
 */
object SellDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // ⇒ 도착지 화면이 받을 인자 뽑기
        val category = backStackEntry.arguments!!.getInt("cat")
        // ⇒ 도착지 composable() 함수 호출...
        판매하기(category)
    }
}

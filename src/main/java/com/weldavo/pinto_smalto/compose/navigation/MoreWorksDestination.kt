/*
 * Reads the "title" string and Int "type" arguments from the back stack entry and shows 플라자_더보기
 * with them.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.플라자_더보기

object MoreWorksDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        fun NavBackStackEntry.string(key: String? = null): String{
            // A missing title becomes the literal text "null", not a Kotlin null; a null arguments
            // bundle throws.
            return arguments!!.getString(key)?:"null"
        }

        val string = backStackEntry.string("title")
        val int = backStackEntry.arguments!!.getInt("type")
        플라자_더보기(string, int)
    }
}

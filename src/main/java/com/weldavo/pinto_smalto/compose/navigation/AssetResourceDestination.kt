/*
 * Reads the Int "idx" argument from the back stack entry, uses it as a position in ResType.entries
 * and shows 보관함_리소스 for that ResType.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.보관함_리소스
import com.weldavo.pinto_smalto.core.enums.ResType

object AssetResourceDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        fun NavBackStackEntry.enum(): ResType{
            // For example, idx 0 picks the first entry; it throws if arguments is null or idx is
            // outside the entries range.
            return ResType.entries.toTypedArray()[arguments!!.getInt("idx")]
        }
        val enum = backStackEntry.enum()

        보관함_리소스(enum)
    }
}

/*
 * Reads the Long "res" and Int "rt" arguments from the back stack entry and passes both to
 * 갤러리_일러스트.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.gamer.갤러리_일러스트

object GalleryIllustrationDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        // Both reads throw if the entry carries no arguments bundle.
        val res = backStackEntry.arguments!!.getLong("res")
        val rt = backStackEntry.arguments!!.getInt("rt")

        갤러리_일러스트(res, rt)
    }
}

/*
 * Shows 후원 for any back stack entry without reading the entry's arguments.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.compose.후원

object DonationDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        후원()
    }
}

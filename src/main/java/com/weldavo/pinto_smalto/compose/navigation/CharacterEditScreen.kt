/*
 * Builds the character-edit screen for a navigation destination, taking VmCast from the enclosing
 * graph's back stack entry and VmMaker from the parent route's entry, so edits act on the same
 * instances other destinations in those scopes see.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.weldavo.pinto_smalto.compose.make.만들기_등장인물_수정
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmMaker

class CharacterEditScreen(private val parentRoute: String?) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Without an explicit parent route the enclosing graph's route is used
        val parentRoute = this.parentRoute ?: it.destination.parent!!.route!!
        val mainRoute = it.destination.parent!!.route!!
        // remember keyed on the entry looks up the owner once per entry, not on every
        // recomposition.
        val vmCast =
        hiltViewModel<VmCast>(remember(it) { navCon.getBackStackEntry(mainRoute) })
        // Logged hash codes let instances be compared across screens.
        log("hashcode", it.destination.route + ": ${vmCast.hashCode()} - " + vmCast::class.java.name)
        val vmMaker =
        hiltViewModel<VmMaker>(remember(it) { navCon.getBackStackEntry(parentRoute) })
        log("hashcode", it.destination.route + ": ${vmMaker.hashCode()} - " + vmMaker::class.java.name)
                만들기_등장인물_수정(
                vmMaker,
                vmCast
            )
    }
}

/*
 * Adapts each maker destination object to the lambda shape that a navigation composable slot
 * takes: an AnimatedContentScope receiver plus the NavBackStackEntry. Every lambda ignores the
 * scope and hands the entry straight to its destination.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** The contents of MakerNavigation's destinations. */
internal object MakerNavigationContents {
    /**
     * Each wrapped destination takes VmMaker from its parent graph entry, so these routes must sit
     * in one routed nested graph.
     */
    val gameEditContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { GameEditDestination(it) }
    val makeEpisodeContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MakeEpisodeDestination(it) }
    val makePageContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MakePageDestination(it) }
    val makeTalkContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MakeTalkDestination(it) }
    val makeMotionContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MakeMotionDestination(it) }
    val makeEventContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MakeEventDestination(it) }
    val makeStatContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MakeStatDestination(it) }
}

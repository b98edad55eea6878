package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** The contents of MakerNavigation's destinations. */
internal object ComposableSingletonsNavi {
    val lambda15: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda7(it) }
    val lambda16: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda8(it) }
    val lambda17: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda9(it) }
    val lambda18: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda10(it) }
    val lambda19: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda11(it) }
    val lambda20: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda13(it) }
    val lambda21: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda14(it) }
}

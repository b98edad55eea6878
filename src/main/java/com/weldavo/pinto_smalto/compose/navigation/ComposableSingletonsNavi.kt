package com.weldavo.pinto_smalto.compose.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

/** The contents of MakerNavigation's destinations. A screen that is not in the build yet shows its name for now. */
internal object ComposableSingletonsNavi {
    private fun 임시(name: String): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(name) } }

    val lambda15: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda7(it) }
    val lambda16: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda8(it) }
    val lambda17: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda9(it) }
    val lambda18 = 임시("만들기_대화")
    val lambda19 = 임시("만들기_모션")
    val lambda20: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda13(it) }
    val lambda21: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NaviLambda14(it) }
}

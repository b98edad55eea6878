package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon

/**
 * Holds capture-free composable lambdas so every caller shares one instance.
 */
internal object ComposableSingletons_ub9ccub4e4uae30_ud398uc774uc9c0Kt {
  // Shared "up" icon content, built once and reused
  internal val upIcon: @Composable () -> Unit = { PintoIcon(R.drawable.ic_ui_up) }
}

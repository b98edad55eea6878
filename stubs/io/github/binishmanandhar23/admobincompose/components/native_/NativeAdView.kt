// Stand-in for the admobincompose library (io.github.binishmanandhar23): composables that host a native ad's
// view. No ad network is reached, so no ad is ever there to show: each draws an empty box.
package io.github.binishmanandhar23.admobincompose.components.native_

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.ads.nativead.NativeAdView

@Composable
fun NativeAdViewCompose(modifier: Modifier = Modifier, content: @Composable (NativeAdView) -> Unit) {
    Box(modifier)
}

@Composable
fun NativeAdView(
    modifier: Modifier = Modifier,
    getNativeAdView: ((ComposeView) -> Unit)? = null,
    content: ((ComposeView) -> Unit)? = null,
    composable: @Composable () -> Unit
) {
    Box(modifier)
}

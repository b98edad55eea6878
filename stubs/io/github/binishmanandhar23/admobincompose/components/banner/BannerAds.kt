// Stand-in for the admobincompose library (io.github.binishmanandhar23): a banner ad slot. No ad network is
// reached, so it shows an empty box.
package io.github.binishmanandhar23.admobincompose.components.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.ads.AdSize

@Composable
fun BannerAds(modifier: Modifier, adUnitId: String, adSize: AdSize) {
    Box(modifier)
}

// Stand-in for the admobincompose library (io.github.binishmanandhar23): the remembered state of a native ad
// load. No ad network is reached, so its nativeAd never gets a value (observers see null).
package io.github.binishmanandhar23.admobincompose.components.native_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class NativeAdState(val adUnitId: String) {
    val nativeAd: LiveData<NativeAd> = MutableLiveData()
}

@Composable
fun rememberCustomNativeAdState(
    adUnitId: String,
    adListener: AdListener? = null,
    nativeAdOptions: NativeAdOptions? = null
): NativeAdState = remember(adUnitId) { NativeAdState(adUnitId) }

// Stand-in for the Google Mobile Ads SDK (play-services-ads): the reward a rewarded ad grants (the app reads
// none of it).
package com.google.android.gms.ads.rewarded

interface RewardItem

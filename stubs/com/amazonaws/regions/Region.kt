// Stand-in for the AWS Android SDK (aws-android-sdk-core): a region, looked up from Regions.
package com.amazonaws.regions

class Region private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun getRegion(region: Regions) = Region(region.regionName)
    }
}

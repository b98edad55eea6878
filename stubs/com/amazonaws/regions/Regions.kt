// Stand-in for the AWS Android SDK (aws-android-sdk-core): the regions the app names.
package com.amazonaws.regions

enum class Regions(val regionName: String) {
    AP_NORTHEAST_2("ap-northeast-2"),
}

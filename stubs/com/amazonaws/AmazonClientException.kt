// Stand-in for the AWS Android SDK (aws-android-sdk-core), which no registry serves: a client-side failure
// (no endpoint set, or the request could not be carried out).
package com.amazonaws

open class AmazonClientException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

// Stand-in for the AWS Android SDK (aws-android-sdk-core): an access key and its secret.
package com.amazonaws.auth

class BasicAWSCredentials(val awsAccessKeyId: String, val awsSecretKey: String)

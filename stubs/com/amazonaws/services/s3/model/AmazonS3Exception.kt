// Stand-in for the AWS Android SDK's S3 client (aws-android-sdk-s3): the store answered with an error
// (a status other than 2xx).
package com.amazonaws.services.s3.model

import com.amazonaws.AmazonClientException

class AmazonS3Exception(message: String, val statusCode: Int, val errorResponse: String) :
    AmazonClientException("$message (status $statusCode)")

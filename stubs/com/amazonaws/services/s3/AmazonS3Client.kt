// Stand-in for the AWS Android SDK's S3 client (aws-android-sdk-s3), which no registry serves.
package com.amazonaws.services.s3

class AmazonS3Client

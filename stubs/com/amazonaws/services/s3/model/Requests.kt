// Stand-in for the AWS Android SDK's S3 client (aws-android-sdk-s3): the request and object types the app uses.
package com.amazonaws.services.s3.model

import java.io.File
import java.io.InputStream

class ObjectMetadata {
    var contentType: String? = null
}

class PutObjectRequest private constructor(
    val bucketName: String,
    val key: String,
    val file: File?,
    val inputStream: InputStream?,
    val metadata: ObjectMetadata?
) {
    constructor(bucketName: String, key: String, input: InputStream, metadata: ObjectMetadata) :
        this(bucketName, key, null, input, metadata)

    constructor(bucketName: String, key: String, file: File) : this(bucketName, key, file, null, null)
}

class GetObjectRequest(val bucketName: String, val key: String)

class DeleteObjectRequest(val bucketName: String, val key: String)

/** A fetched object; its content is the whole body, already read. */
class S3Object(val objectContent: InputStream)

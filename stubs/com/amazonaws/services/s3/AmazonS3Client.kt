// Stand-in for the AWS Android SDK's S3 client (aws-android-sdk-s3), which no registry serves. It does the work
// over plain HTTP, S3 path-style, against the endpoint given to setEndpoint (there is no default address):
// PUT / GET / DELETE {endpoint}/{bucket}/{key}, each path segment percent-encoded (the bucket may hold '/').
// Requests are not signed (the credentials and region are kept but not sent). A non-2xx answer throws
// AmazonS3Exception; no endpoint, or an I/O failure, throws AmazonClientException.
package com.amazonaws.services.s3

import com.amazonaws.AmazonClientException
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.model.AmazonS3Exception
import com.amazonaws.services.s3.model.DeleteObjectRequest
import com.amazonaws.services.s3.model.GetObjectRequest
import com.amazonaws.services.s3.model.PutObjectRequest
import com.amazonaws.services.s3.model.S3Object
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class AmazonS3Client(private val credentials: BasicAWSCredentials, private val region: Region) {
    @Volatile
    private var endpoint: String? = null

    /** Where requests go, e.g. "http://host:9000"; a path after the host is kept as a prefix. */
    fun setEndpoint(endpoint: String) {
        this.endpoint = endpoint.trimEnd('/')
    }

    fun putObject(request: PutObjectRequest) {
        val file = request.file
        if (file != null) {
            call("PUT", request.bucketName, request.key, CONTENT_TYPE_DEFAULT, file.length()) { out ->
                file.inputStream().use { it.copyTo(out) }
            }
        } else {
            val bytes = try {
                request.inputStream!!.use { it.readBytes() }
            } catch (e: IOException) {
                throw AmazonClientException("Unable to read the object to upload: ${e.message}", e)
            }
            val type = request.metadata?.contentType ?: CONTENT_TYPE_DEFAULT
            call("PUT", request.bucketName, request.key, type, bytes.size.toLong()) { it.write(bytes) }
        }
    }

    fun getObject(request: GetObjectRequest): S3Object =
        S3Object(ByteArrayInputStream(call("GET", request.bucketName, request.key)))

    fun deleteObject(request: DeleteObjectRequest) {
        call("DELETE", request.bucketName, request.key)
    }

    private fun call(
        method: String,
        bucket: String,
        key: String,
        contentType: String? = null,
        length: Long = -1,
        writeBody: ((OutputStream) -> Unit)? = null
    ): ByteArray {
        val base = endpoint ?: throw AmazonClientException("No S3 endpoint set: call setEndpoint first")
        val path = (bucket.split('/') + key.split('/')).joinToString("/") { encode(it) }
        val url = "$base/$path"
        try {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.requestMethod = method
                conn.connectTimeout = TIMEOUT_MS
                conn.readTimeout = TIMEOUT_MS
                if (writeBody != null) {
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", contentType)
                    conn.setFixedLengthStreamingMode(length)
                    conn.outputStream.use(writeBody)
                }
                val status = conn.responseCode
                if (status !in 200..299) {
                    val answer = conn.errorStream?.use { String(it.readBytes(), Charsets.UTF_8) } ?: ""
                    throw AmazonS3Exception("$method $url failed", status, answer)
                }
                return conn.inputStream.use { it.readBytes() }
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
            throw AmazonClientException("Unable to execute HTTP request $method $url: ${e.message}", e)
        }
    }

    private fun encode(segment: String): String =
        URLEncoder.encode(segment, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

    private companion object {
        const val CONTENT_TYPE_DEFAULT = "application/octet-stream"
        const val TIMEOUT_MS = 30_000
    }
}

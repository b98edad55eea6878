/*
 * Keeps the app's files on S3, one entry per kind of file. Each entry stores under
 * BUCKET_NAME/<entry name> with objects named key plus tail, so entries sharing a tail, like 작가_얼굴
 * and 게임_표지, stay apart. URLs go through the game server's s3/ path. Upload errors become toasts,
 * while download and delete errors reach the caller.
 */
package com.weldavo.pinto_smalto.core.enums

import com.amazonaws.AmazonClientException
import com.amazonaws.services.s3.model.AmazonS3Exception
import com.amazonaws.services.s3.model.DeleteObjectRequest
import com.amazonaws.services.s3.model.GetObjectRequest
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.weldavo.pinto_smalto.core.companion.s3Client
import com.weldavo.pinto_smalto.core.companion.toast
import com.weldavo.pinto_smalto.core.lang.PintoLang

import java.io.ByteArrayInputStream
import java.io.File

enum class PintoFile (private val tail: String, private val mime: String) {

    작가_얼굴("_face.webp", "image/webp"),

    게시판(".webp", "image/webp"),

    /** 게임 로고 사진 */
    게임_로고("_logo.webp", "image/webp"),
    /** 게임 표지 사진 */
    게임_표지("_face.webp", "image/webp"),
    게임_표지_썸네일("_thumb.webp", "image/webp"),
    리소스("_res", "application/octet-stream"),
    리소스_썸네일("_thumb.webp", "image/webp"),

    배너_홈(".webp", "image/webp"),

    배너_젬_이벤트(".webp", "image/webp"),

    ;

    /**
     * For 게임_로고 and key 7 this builds <server>s3/<bucket>/게임_로고/7_logo.webp; getUrl below returns
     * the same string.
     */
    fun getUrlDirect(key: Long) = "${serverUrl()}s3/$BUCKET_NAME/${name}/$key$tail"

    fun getUrl(key: Long) = "${serverUrl()}s3/$BUCKET_NAME/${name}/$key$tail"


    fun uploadS3(key: Long, bin: ByteArray) {
        try {
            s3Client.putObject(
                PutObjectRequest(
                    "$BUCKET_NAME/${name}",
                    "$key$tail",
                    ByteArrayInputStream(bin),
                    ObjectMetadata().apply {
                        contentType = mime
                    }))
        } catch (e: AmazonS3Exception) {
            // S3 service errors show the error text with the cause appended; other client errors
            // show it bare.
            PintoLang.오류.getLang("(${e.cause})").toast()
        } catch (e: AmazonClientException) {
            PintoLang.오류.toast()
        }
    }

    /**
     * Unlike uploadS3, this sets no metadata, so the content type is left to the S3 client.
     */
    fun uploadS3File(key: Long, file: File) {
        try {
            s3Client.putObject(
                PutObjectRequest(
                    "$BUCKET_NAME/${name}",
                    "$key$tail",
                    file))
        } catch (e: AmazonS3Exception) {
            PintoLang.오류.getLang("(${e.cause})").toast()
        } catch (e: AmazonClientException) {
            PintoLang.오류.toast()
        }
    }

    /**
     * Loads the whole object into memory.
     */
    fun downS3(key: Long): ByteArray {
        return s3Client.getObject(GetObjectRequest("$BUCKET_NAME/${name}","$key$tail"))
            .objectContent.use { it.readBytes() }
    }

    fun deleteS3(key: Long){
        s3Client.deleteObject(DeleteObjectRequest("$BUCKET_NAME/${name}","$key$tail"))
    }
}

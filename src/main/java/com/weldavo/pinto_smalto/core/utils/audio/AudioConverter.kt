package com.weldavo.pinto_smalto.core.utils.audio

import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.enums.PintoFileLocal
import com.weldavo.pinto_smalto.core.lang.PintoLang
import java.io.FileNotFoundException

/**
 * Private constructor; callers go through the companion, which forwards to the single shared
 * instance.
 */
class AudioConverter private constructor() {

    companion object {
        private val instance = AudioConverter()

        /**
         * 주어진 [uri]를 임시폴더에 [format]형식(확장자)로 변환
         *
         * @param uri 음성파일의 uri
         * @param format 파일을 변환할 확장자(기본 opus)
         * @param bitrate (kbits/s,선택) 설정값이 NULL일경우 원본bitrate를 따라갑니다.
         * @param callBack 실행완료후 실행될 함수
         */
        fun convertBinary(
            uri: Uri,
            format: Format = Format.OPUS,
            bitrate: Int? = null,
            callBack: (String) -> Unit
        ) = instance.convertBinary(uri, format, bitrate, callBack)
    }

    enum class Codec(val string: String) {
        OPUS("libopus"),
        VORBIS("libvorbis"),
        MP3LAME("libmp3lame")
    }

    enum class Format(val extension: String, val codec: Codec) {
        OGG("ogg", Codec.VORBIS),
        OPUS("opus", Codec.OPUS), // 기본값
        MP3("mp3", Codec.MP3LAME)
    }

    /**
     * 임시폴더에 변환된 파일 저장후 파일의 경로를 반환
     * @param uri 음성파일의 uri
     * @param format 파일을 변환할 확장자
     * @param bitrate (kbits/s,선택) 설정값이 반드시 NULL일경우 원본bitrate를 따라갑니다.
     * @param callBack 실행완료후 실행될 함수
     */
    fun convertBinary(
        uri: Uri,
        format: Format = Format.OPUS,
        bitrate: Int? = null,
        callBack: (String) -> Unit
    ) {
        // Every call writes to this same fixed path, so each conversion overwrites the previous
        // result. No real extension is needed because the container is forced with -f.
        val outputPath = PintoFileLocal.ffmpeg.getFolderPath() + "/audio.tmp"
        convert(uri, outputPath, format, bitrate, callBack)
    }

    /**
     * 실행이 왼료된 후 [outputPath]를 반환하는 콜백 함수
     *
     * @param uri 음성파일의 uri
     * @param outputPath 변환된 파일이 저장될 경로(확장자까지)
     * @param format 파일을 변환할 확장자
     * @param bitrate (kbits/s,선택) 설정값이 NULL일경우 원본bitrate를 따라갑니다.
     * @param callBack 실행완료후 실행될 함수
     */
    @Throws(FileNotFoundException::class)
    fun convert(
        uri: Uri,
        outputPath: String,
        format: Format = Format.OPUS, // 기본값
        bitrate: Int? = null, // bitrate를 지정하지 않을 경우 원본bitrate를 따라갑니다.
        callBack: (String) -> Unit
    ) {
        val safUri = getSafeUriString(uri) // FFmpeg용 SAF 파라미터로 변환된 uri

        // Bitrate is in kbit/s, so 128 becomes "-b:a 128k". When it is null, no -b:a option is
        // passed at all.
        val bitrateOption = if (bitrate == null) "" else "-b:a ${bitrate}k"
        val codecOption = "-c:a ${format.codec.string}"
        // Returns at once. callBack runs later from the session's completion callback, so
        // outputPath is not ready when this function returns.
        FFmpegKit.executeAsync(
            "-y -i $safUri $codecOption $bitrateOption -f ${format.extension} $outputPath"
        ) { session: FFmpegSession ->
            if (isError(session)) PintoLang.미지원.toast()
            else callBack(outputPath)
        }
    }

    private fun getSafeUriString(uri: Uri): String =
        FFmpegKitConfig.getSafParameterForRead(CXT, uri)

    /**
     * A session counts as failed unless its return code reports success.
     */
    private fun isError(session: FFmpegSession) =
        !ReturnCode.isSuccess(session.returnCode)
}

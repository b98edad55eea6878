// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves. The app asks it to transcode
// audio to Opus, Vorbis (Ogg) or MP3; neither the JDK (javax.sound.sampled writes only WAV/AU/AIFF PCM) nor a
// served Java library encodes those, so this stand-in runs no command: it logs that, and each session ends, on a
// worker thread as the real one does, as failed: its return code is not the success code (what the app checks).
package com.arthenica.ffmpegkit

import android.util.Log
import java.util.concurrent.Executors

object FFmpegKit {
    private val executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "ffmpeg-kit-stand-in").apply { isDaemon = true }
    }

    @JvmStatic
    fun executeAsync(command: String, completeCallback: FFmpegSessionCompleteCallback): FFmpegSession {
        val session = FFmpegSession(command)
        executor.execute {
            Log.w("FFmpegKit", "no FFmpeg in this build, not run: $command")
            completeCallback.apply(session)
        }
        return session
    }
}

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}

/** The exit code of an FFmpeg run: 0 is success. */
class ReturnCode(val value: Int) {
    companion object {
        const val SUCCESS = 0

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?) = returnCode?.value == SUCCESS
    }
}

class FFmpegSession internal constructor(val command: String) {
    /** Nothing ran, so no run reported success. */
    val returnCode: ReturnCode = ReturnCode(1)
}

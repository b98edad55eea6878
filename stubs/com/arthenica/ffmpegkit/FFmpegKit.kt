// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which no registry serves. The app asks it to transcode
// audio to Opus, Vorbis (Ogg) or MP3; neither the JDK (javax.sound.sampled writes only WAV/AU/AIFF PCM) nor a
// served Java library encodes those, so this stand-in runs no command: each session ends, on a worker thread as
// the real one does, as failed, with no statistics received and a failing return code, and says why in its
// output.
package com.arthenica.ffmpegkit

import java.util.concurrent.Executors

object FFmpegKit {
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "ffmpeg-kit-stand-in").apply { isDaemon = true } }

    @JvmStatic
    fun executeAsync(command: String, completeCallback: FFmpegSessionCompleteCallback): FFmpegSession {
        val session = FFmpegSession(command)
        executor.execute {
            session.fail("no FFmpeg in this build: the command was not run")
            completeCallback.apply(session)
        }
        return session
    }
}

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}

/** What a run of FFmpeg reports as it goes; a session that ran nothing has none. */
class Statistics

class ReturnCode(val value: Int) {
    val isValueSuccess get() = value == 0
}

class FFmpegSession internal constructor(val command: String) {
    @Volatile
    var returnCode: ReturnCode? = null
        private set

    @Volatile
    var output: String = ""
        private set

    val lastReceivedStatistics: Statistics? = null

    internal fun fail(reason: String) {
        output = reason
        returnCode = ReturnCode(1)
    }
}

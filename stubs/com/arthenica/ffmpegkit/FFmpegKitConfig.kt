// Stand-in for FFmpegKit's configuration (com.arthenica:ffmpeg-kit): the input argument for a content Uri. The
// real one opens the Uri and names its file descriptor; with no FFmpeg to read it, the Uri's own text stands in.
package com.arthenica.ffmpegkit

import android.content.Context
import android.net.Uri

object FFmpegKitConfig {
    @JvmStatic
    fun getSafParameterForRead(context: Context, uri: Uri): String = uri.toString()
}

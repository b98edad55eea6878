/*
 * Describes a playable audio entry and turns it into a Media3 MediaItem that carries its id and
 * AudioType.
 */
package com.weldavo.pinto_smalto.core.utils.interfaces

import android.net.Uri
import androidx.media3.common.MediaItem
import com.weldavo.pinto_smalto.core.enums.AudioType
import com.weldavo.pinto_smalto.core.utils.audio.model.InvalidAudio

interface IAudio {
    val id: Long
    val name: String?
    val uri: Uri
    val tag: AudioType

    /**
     * Validity is judged by id alone; name, uri and tag are never checked.
     */
    fun isValid() = id != -10000L
    fun asMediaItem(): MediaItem {
        return MediaItem.Builder()
            .setMediaId(id.toString())
            .setTag(tag)
            .setUri(uri)
            .build()
    }

    companion object {
        val EMPTY = InvalidAudio()
    }
}

/*
 * An IAudio whose tag is always Music, and toString gives the tag followed by the id in
 * parentheses.
 */
package com.weldavo.pinto_smalto.core.utils.audio.model

import android.net.Uri
import com.weldavo.pinto_smalto.core.enums.AudioType
import com.weldavo.pinto_smalto.core.utils.interfaces.IAudio

class MusicAudio(
    override val id: Long,
    override val uri: Uri,
    override val name: String = ""
): IAudio {

    override val tag = AudioType.Music

    override fun toString() = "$tag($id)"

    companion object {
        /**
         * Placeholder that keeps the Music tag, not Invalid.
         */
        val EMPTY = InvalidAudio(AudioType.Music)
    }
}

/*
 * IAudio placeholder with id -10000, an empty name and Uri.EMPTY. The tag defaults to Invalid, but
 * callers may pass another type.
 */
package com.weldavo.pinto_smalto.core.utils.audio.model

import android.net.Uri
import com.weldavo.pinto_smalto.core.enums.AudioType
import com.weldavo.pinto_smalto.core.utils.interfaces.IAudio

class InvalidAudio(
    override val tag: AudioType = AudioType.Invalid,
    override val id: Long = -10000L,
    override val name: String = "",
    override val uri: Uri = Uri.EMPTY
): IAudio {

    override fun toString() = "$tag"

}

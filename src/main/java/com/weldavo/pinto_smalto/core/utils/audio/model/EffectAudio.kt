/*
 * An IAudio whose tag is always Effect, and toString gives the tag followed by the id in
 * parentheses.
 */
package com.weldavo.pinto_smalto.core.utils.audio.model

import android.net.Uri
import com.weldavo.pinto_smalto.core.enums.AudioType
import com.weldavo.pinto_smalto.core.utils.interfaces.IAudio

class EffectAudio(
    override val id: Long,
    override val uri: Uri,
    override val name: String = ""
): IAudio {

    override val tag = AudioType.Effect

    override fun toString() = "$tag($id)"

    companion object {
        /**
         * Placeholder that keeps the Effect tag, not Invalid.
         */
        val EMPTY = InvalidAudio(AudioType.Effect)
    }
}

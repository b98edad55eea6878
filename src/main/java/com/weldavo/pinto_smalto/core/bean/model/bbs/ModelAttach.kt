package com.weldavo.pinto_smalto.core.bean.model.bbs

import android.net.Uri

/**
 * An image of a post: attKey is its server key (-10000L for one picked from the device and not
 * uploaded yet, whose encoded bytes are bin).
 */
data class ModelAttach(val attKey: Long, val uri: Uri? = null) {
    var bin: ByteArray = byteArrayOf()
}

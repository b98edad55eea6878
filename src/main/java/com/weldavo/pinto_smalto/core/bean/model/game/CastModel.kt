/*
 * Serializable cast data holding a name, type, colour, resource ids, zoom, position and bio, all
 * with defaults.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import kotlinx.serialization.Serializable

@Serializable
data class CastModel(
    var name: String = "",
    val type: Int = 0,
    var color: Int = 0xffffaeae.toInt(),
    var res: ArrayList<Long> = ArrayList(),
    var zoom: Float = 1f,
    var x: Float = 0f,
    var y: Float = 0f,
    var bio: String = ""
) {
    /**
     * An empty res list yields -10000L rather than throwing on index 0.
     */
    fun getResFace(): Long = if (res.size > 0) res[0] else -10000L
}

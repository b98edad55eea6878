/*
 * Immutable position, zoom and scale of one body, along with its resource and cast keys. It is
 * built from a PreBodyBean, either alone or offset by a CastModel, and update returns a
 * repositioned copy.
 */
package com.weldavo.pinto_smalto.core.bean.bean.screen

import androidx.compose.ui.layout.ScaleFactor

import com.weldavo.pinto_smalto.core.bean.bean.PreBodyBean
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.utils.interfaces.IShape

data class Body(
    val bodyResId: Long = -10000L,
    val castKey: Long = -10000L,
    val bodyX: Float = 0f,
    val bodyY: Float = 0f,
    val bodyZ: Float = 1f,
    val bodyScale: ScaleFactor = IShape.defaultScaleFactor
) {
    /**
     * Takes x, y and zoom straight from castModel, replacing the current values rather than adding
     * to them; bodyScale is kept from this instance.
     */
    fun update(castKey: Long, bodyResId: Long, castModel: CastModel): Body {
        return copy(
            castKey = castKey,
            bodyResId = bodyResId,
            bodyX = castModel.x,
            bodyY = castModel.y,
            bodyZ = castModel.zoom
        )
    }
    constructor(preBodyBean: PreBodyBean): this(
        bodyResId = preBodyBean.res,
        castKey = preBodyBean.cast,
        bodyX = preBodyBean.x,
        bodyY = preBodyBean.y,
        bodyZ = preBodyBean.zoom,
        bodyScale = preBodyBean.scaleFactor,
    )
    /**
     * Offsets the bean by the cast: x and y are added and zoom is multiplied, so bean x 10 with
     * cast x 5 gives 15, and zoom 1.5 times 2 gives 3.0.
     */
    constructor(preBodyBean: PreBodyBean, castModel: CastModel): this(
        bodyResId = preBodyBean.res,
        castKey = preBodyBean.cast,
        bodyX = preBodyBean.x + castModel.x,
        bodyY = preBodyBean.y + castModel.y,
        bodyZ = preBodyBean.zoom * castModel.zoom,
        bodyScale = preBodyBean.scaleFactor,
    )
}

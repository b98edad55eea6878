/*
 * Contract for chainable shape transforms, with companion helpers that build BaseShape instances.
 */
package com.weldavo.pinto_smalto.core.utils.interfaces

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ScaleFactor

interface IShape {
    val offset: Offset
    val scale: Float
    val scaleFactor: ScaleFactor

    operator fun plus(offset: Offset): IShape
    operator fun times(scale: Float): IShape
    operator fun times(scaleFactor: ScaleFactor): IShape
    operator fun minus(shape: IShape): IShape
    operator fun unaryMinus(): IShape    // Return -this

    companion object {
        /**
         * Only offset and scale are set here, so the result always has a scale factor of (1, 1).
         */
        fun asShape (
            x: Float    = 0f, // Offset-X ~ pixel
            y: Float    = 0f, // Offset-Y ~ pixel
            scale: Float = 1f // Scale ~ %
        ): IShape = BaseShape(Offset(x, y), scale)

        fun asShape (
            offset: Offset    = Offset.Zero, // Offset ~ pixel
            scale: Float    = 1f, // Scale ~ %
        ): IShape = BaseShape(offset, scale)

        val DEFAULT = BaseShape(Offset(0f, 0f), 1f, defaultScaleFactor)

        /**
         * This getter has no backing field, so each read returns a new ScaleFactor(1, 1), and
         * DEFAULT above can use it safely.
         */
        val defaultScaleFactor get() = ScaleFactor(1f, 1f)
    }
}

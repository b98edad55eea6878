/*
 * Holds a picture's placement for animation. Its operators build new shapes instead of changing
 * this one: subtracting gives the change between two shapes, and unary minus gives the inverse.
 * Two converters let Compose animate offset-and-scale and the per-axis scale factor as separate
 * vectors. Each converter rebuilds a shape that keeps defaults for the part it does not carry, so
 * the two animations' results must be combined by the caller.
 */
package com.weldavo.pinto_smalto.core.utils.motion

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ScaleFactor
import com.weldavo.pinto_smalto.core.utils.interfaces.IShape

/**
 * The shape an image is animated through: an offset and a scale (animated together), and a per-axis
 * scale factor (animated apart, for flips).
 */
class MotionShape(
    override val offset: Offset = Offset.Zero,
    override val scale: Float = 1f,
    override var scaleFactor: ScaleFactor = IShape.defaultScaleFactor
) : IShape {
    constructor(x: Float, y: Float, scale: Float) : this(Offset(x, y), scale)
    /**
     * Copies all three parts from any IShape, including its current scaleFactor.
     */
    constructor(shape: IShape) : this(shape.offset, shape.scale, shape.scaleFactor)

    override operator fun plus(offset: Offset) = MotionShape(this.offset + offset, scale, scaleFactor)
    override operator fun times(scale: Float) = MotionShape(offset, this.scale * scale, scaleFactor)
    /**
     * Multiplies each axis separately: (1, 1) times (-1, 1) gives (-1, 1), a horizontal mirror.
     */
    override operator fun times(scaleFactor: ScaleFactor) = MotionShape(
        offset, scale, ScaleFactor(this.scaleFactor.scaleX * scaleFactor.scaleX, this.scaleFactor.scaleY * scaleFactor.scaleY)
    )

    /** The change from shape to this one. */
    override operator fun minus(shape: IShape) = MotionShape(
        offset - shape.offset,
        scale / shape.scale,
        ScaleFactor(scaleFactor.scaleX / shape.scaleFactor.scaleX, scaleFactor.scaleY / shape.scaleFactor.scaleY)
    )

    /**
     * Gives the inverse: offset (6, 0) with scale 2 becomes offset (-6, 0) with scale 0.5; a zero
     * scale or axis factor yields Float infinity.
     */
    override operator fun unaryMinus() = MotionShape(-offset, 1 / scale, ScaleFactor(1 / scaleFactor.scaleX, 1 / scaleFactor.scaleY))

    override fun toString() = "MotionShape: Offset(${offset.x}, ${offset.y}), Scale($scale), $scaleFactor"

    companion object {
        /**
         * Because this is a getter, each read builds a new shape, so no caller can alter a shared
         * default's mutable scaleFactor.
         */
        val DEFAULT get() = MotionShape()

        /** Offset and scale as one animated vector. */
        val vectorConverter = TwoWayConverter<MotionShape, AnimationVector3D>(
            convertToVector = { AnimationVector3D(it.offset.x, it.offset.y, it.scale) },
            convertFromVector = { MotionShape(it.v1, it.v2, it.v3) }
        )

        /** The scale factor as one animated vector. */
        val vectorConverter2 = TwoWayConverter<MotionShape, AnimationVector2D>(
            convertToVector = { AnimationVector2D(it.scaleFactor.scaleX, it.scaleFactor.scaleY) },
            convertFromVector = { MotionShape(scaleFactor = ScaleFactor(it.v1, it.v2)) }
        )
    }
}

/*
 * Immutable transform value holding a pixel offset, a uniform scale and a per-axis scale factor,
 * where every operator returns a new BaseShape instead of changing this one. Offsets combine by
 * addition or subtraction, while scale and the scale factor combine by multiplication or division.
 * Chaining operators therefore composes transforms; for example, (shape + Offset(5f, 0f)) * 2f
 * keeps the moved offset and doubles scale. Equality and hashing look only at offset and scale.
 */
package com.weldavo.pinto_smalto.core.utils.interfaces

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ScaleFactor

open class BaseShape(
    override val offset: Offset = Offset(0f, 0f),
    override val scale: Float = 1f,
    override val scaleFactor: ScaleFactor = IShape.defaultScaleFactor
): IShape {

    /**
     * Shape에 이동(Offset) 적용
     */
    override operator fun plus(offset: Offset) = BaseShape(
        offset = this.offset + offset,
        scale = this.scale,
        scaleFactor = this.scaleFactor
    )

    /**
     * Shape에 scale 적용
     */
    override operator fun times(scale: Float) = BaseShape(
        offset = this.offset,
        scale = this.scale * scale,
        scaleFactor = this.scaleFactor
    )

    /**
     * Shape에 scaleFactor 적용
     */
    override operator fun times(scaleFactor: ScaleFactor): BaseShape {
        // -- Short calc
        val calc = { it: Float, o: Float -> it * o }
        // Axes multiply independently; for example, an existing factor (2, 1) times (0.5, 3) gives
        // (1, 3).
        val x = calc(this.scaleFactor.scaleX, scaleFactor.scaleX)
        val y = calc(this.scaleFactor.scaleY, scaleFactor.scaleY)

        return BaseShape(
            offset = this.offset,
            scale = this.scale,
            scaleFactor = ScaleFactor(x, y)
        )
    }

    /**
     * Shape 사이에 차이 구하기
     */
    override operator fun minus(shape: IShape) = BaseShape(
        offset = this.offset - shape.offset,
        scale = this.scale / shape.scale,
        scaleFactor = ScaleFactor(
            this.scaleFactor.scaleX / shape.scaleFactor.scaleX,
            this.scaleFactor.scaleY / shape.scaleFactor.scaleY,
        )
    )
    /**
     * Inverse shape: offset negated, scale and scaleFactor reciprocal, so scale 0.5 becomes 2 and
     * scale 0 gives Infinity.
     */
    override operator fun unaryMinus() = BaseShape(
        offset = -this.offset,
        scale = 1 / this.scale,
        scaleFactor = ScaleFactor(1 / this.scaleFactor.scaleX, 1 / this.scaleFactor.scaleY)
    )

    /**
     * The scale factor is left out of the text, so two shapes that print the same may still differ
     * in their scale factor.
     */
    override fun toString() = "BaseShape: Offset(${this.offset.x}, ${this.offset.y}), Scale(${this.scale})"

    // scaleFactor is not part of equality
    override fun equals(other: Any?): Boolean {
        if (other !is BaseShape) return false
        return other.offset == this.offset && other.scale == this.scale
    }

    /**
     * The hash is built from the same two fields that equals compares, so shapes that are equal
     * always hash the same.
     */
    override fun hashCode() = this.offset.hashCode() * 31 + this.scale.hashCode()
}

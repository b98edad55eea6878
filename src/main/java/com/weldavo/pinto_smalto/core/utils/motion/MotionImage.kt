/*
 * Animates one image's position, zoom and flip through two Compose Animatable values: one holds
 * offset and scale, the other holds only the scale factor. Each motion method computes a before
 * and after shape, runs its animation through startMotion, and returns after minus before.
 * startMotion tracks the busy flag and target shape, which instantComplete uses to finish a
 * running motion at once.
 */
package com.weldavo.pinto_smalto.core.utils.motion

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ScaleFactor
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.anim.MotionSpecs
import com.weldavo.pinto_smalto.core.utils.interfaces.BaseShape
import com.weldavo.pinto_smalto.core.utils.interfaces.IShape

class MotionImage (private val _id: Long, offsetX: Float = 0f, offsetY: Float = 0f, scale: Float = 1f, scaleFactor: ScaleFactor = IShape.defaultScaleFactor)
    : BaseShape() {
    /**
     * A placeholder with id -10000; isEmpty matches any instance with that id, since equality
     * compares ids only.
     */
    companion object { val EMPTY = MotionImage(-10000L) }

    val shape: MotionShape get() = this._shape.value // Shape 객체
    override val offset: Offset
        get() = this._shape.value.offset
    override val scale: Float
        get() = this._shape.value.scale
    override val scaleFactor: ScaleFactor
        get() = this._scaleShape.value.scaleFactor
    val busy: Boolean get() = this._busy // 움직임이 발생하고 있는 상태인가?
    val id: Long get() = this._id

    override fun toString(): String {
        return "ID: $id, Offset: $offset, Scale: $scale"
    }

    /**
     * Offset and scale animate here, apart from the scale factor, so a flip can run without moving
     * or zooming.
     */
    private val _shape = Animatable(MotionShape(offsetX, offsetY, scale), MotionShape.vectorConverter)
    private val _scaleShape = Animatable(MotionShape(scaleFactor = ScaleFactor(scaleFactor.scaleX, scaleFactor.scaleY)), MotionShape.vectorConverter2)

    private var _busy = false
    /**
     * Hash and equality use only the id, so images with the same id but different shapes are
     * equal.
     */
    override fun hashCode(): Int = this._id.toInt()
    override fun equals(other: Any?): Boolean {
        return other is MotionImage && this._id == other._id
    }

    // 초기 모양, reset/none 등에서 되돌아갈 기준
    private var _initialShape: MotionShape = MotionShape.DEFAULT
    // 최종 목적지
    private var _targetShape = MotionShape.DEFAULT
    val targetShape: IShape get() = this._targetShape

    /**
     * Jumps both animatables without animating and clears busy, leaving the recorded target
     * unchanged.
     */
    suspend fun snap(shapeAfter: IShape) {
        val motionShapeAfter = MotionShape(shapeAfter)
        log(motionShapeAfter, "snap#motionShapeAfter")
        this._shape.snapTo(motionShapeAfter)
        this._scaleShape.snapTo(motionShapeAfter)
        this._busy = false;
    }
    /**
     * Unlike reset, this snaps instead of animating and never sets busy or the target.
     */
    suspend fun none(): IShape {
        log("none", "motion")
        val before = this._shape.value
        val after = this._initialShape
        val diff = after - before // after - before
        this._shape.snapTo(after)
        this._scaleShape.snapTo(after)
        return diff
    }
    /**
     * Each animateTo suspends until done, so the scale factor starts moving only after offset and
     * scale arrive.
     */
    suspend fun reset(spec: MotionStrategy = MotionSpecs.ResetSpec.get()): IShape {
        val before = this._shape.value
        val after = this._initialShape
        val diff = after - before
        this.startMotion(after) {
            this._shape.animateTo(after, spec.spec)
            this._scaleShape.animateTo(after, spec.spec)
        }
        return diff
    }
    /**
     * Only the scale factor returns to the initial shape; the returned difference still comes from
     * the offset-and-scale value.
     */
    suspend fun resetSF(spec: MotionStrategy = MotionSpecs.ReverseSpec.get()): MotionShape {
        val before = this._shape.value
        val after = this._initialShape
        val diff = after - before
        this.startMotion(after) {
            this._scaleShape.animateTo(after, spec.spec)
        }
        return diff
    }
    suspend fun move(offset: Offset, spec: MotionStrategy = MotionSpecs.MoveSpec.get()): IShape {
        val before = this._shape.value
        val after = before + offset
        val diff = after - before
        this.startMotion(after) {
            this._shape.animateTo(after, spec.spec)
        }
        return diff
    }
    suspend fun zoom(times: Float, spec: MotionStrategy = MotionSpecs.ZoomSpec.get()): IShape {
        val before = this._shape.value
        val after = before * times
        val diff = after - before
        this.startMotion(after) {
            this._shape.animateTo(after, spec.spec)
        }
        return diff
    }
    /**
     * The recorded target is the current shape, since the shake moves the image to and fro around
     * it.
     */
    suspend fun shake(power: Float, spec: MotionStrategy = MotionSpecs.ShakeSpec.get()): IShape {
        val before = this._shape.value
        val after = this._shape.value
        val diff = after - before
        this.startMotion(after) {
            // int flips between -1 and 1 each pass, and the local power shrinks by 10 per pass.
            var int = -1
            var power = power
            // For power 25 the moves are +12.5, then -25, +15, -5 in the loop, and finally -power
            // with power now -5, so +5; nested moves leave busy and the target alone.
            this.move(Offset(power/2,0f), spec)
            while(power > 0f) {
                this.move(Offset(int*power, 0f), spec)
                power -= 10f
                int *= -1
            }
            this.move(Offset(-power, 0f), spec)
        }
        return diff
    }
    /**
     * Moves by -power in y with upSpec, then by +power with downSpec, so the target stays the
     * current shape.
     */
    suspend fun jump(power: Float, upSpec: MotionStrategy = MotionSpecs.JumpSpec.get(), downSpec: MotionStrategy = MotionSpecs.JumpSpec.get()): IShape {
        val before = this._shape.value
        val after = this._shape.value
        val diff = after - before
        this.startMotion(after) {
            this.move(Offset(0f, -power), upSpec)
            this.move(Offset(0f, power), downSpec)
        }
        return diff
    }
    suspend fun reverseX(reverse: ScaleFactor, spec: MotionStrategy = MotionSpecs.ReverseSpec.get()): IShape {
        val before = this._scaleShape.value   // 1. 반전
        val after = before * reverse // 1. 반전
        val diff = after - before

        log(after, "타겟모션")
        this.startMotion(after) {
            this._scaleShape.animateTo(after, spec.spec) // 1. 반전
        }
        return diff
    }
    /**
     * Returns at once for EMPTY or when nothing is moving.
     */
    suspend fun instantComplete() { // 모션을 즉시 완료시킨다.
        if(this.isEmpty())
            return
        if(!this.busy)
            return
        log(this._scaleShape.value.scaleFactor, "ScaleFactor")
        // The target keeps its offset and scale but takes the current scale factor rounded out by
        // completeScale, so a half-done flip ends fully flipped.
        this._targetShape = MotionShape(this._targetShape).apply { scaleFactor = this@MotionImage.completeScale }
        this.snap(this.targetShape)
        this._busy = false;
    }

    // 혹시 뒤집힌 상태라면 뒤집기까지 끝내고 completeScale을 반환하기
    private val completeScale: ScaleFactor
        get() {
            // Rounds by sign of scaleX: 0.3 becomes 1, -0.4 becomes -1, and 1.5 or -2 stay as they
            // are.
            var completeScale = this._scaleShape.value.scaleFactor
            if(completeScale.scaleX >= 0f && completeScale.scaleX < 1f)
                completeScale = completeScale.copy(scaleX = 1f)
            else if(completeScale.scaleX < 0f && completeScale.scaleX >= -1f)
                completeScale = completeScale.copy(scaleX = -1f)
            return completeScale
        }

    // 초기 모양 설정
    fun setInitialShape(shape: IShape) {
        this._initialShape = MotionShape(shape)
    }

    /**
     * The scale factor animates back to the initial shape through resetSF, which records busy and
     * the target if no motion is running.
     */
    suspend fun clear(): MotionImage {
        log("clear", "motion")
        this._shape.snapTo(MotionShape.DEFAULT)
        this.resetSF()
        return this
    }

    suspend fun clearWithSnap(): MotionImage {
        log("clearWithSnap", "motion")
        this._shape.snapTo(MotionShape.DEFAULT)
        this._scaleShape.snapTo(MotionShape.DEFAULT)
        return this
    }

    fun isEmpty(): Boolean {
        return this == EMPTY
    }

    /**
     * The copy starts at this image's current shape and keeps its initial shape, but is not busy
     * and has a DEFAULT target.
     */
    fun copy(id: Long): MotionImage {
        if(id == this._id)
            throw IllegalArgumentException("ID를 동일하게 복사할 수 없습니다.")
        return MotionImage(id, this.offset.x, this.offset.y, this.scale, this.scaleFactor).apply {
            this.setInitialShape(this@MotionImage._initialShape)
        }
    }

    // 이미 움직이는 중이면 목적지와 상태는 그대로 두고 동작만 실행한다.
    private suspend fun startMotion(target: MotionShape, behavior: suspend () -> Unit) {
        // Nested calls such as move inside shake or jump only run their animation here, keeping
        // the outer target.
        if(this._busy) {
            behavior()
            return;
        }

        this._busy = true
        this._targetShape = target
        // finally clears busy even if the animation is cancelled or throws, so later motions
        // record targets again.
        try {
            behavior()
        } finally {
            this._busy = false
        }
    }
}

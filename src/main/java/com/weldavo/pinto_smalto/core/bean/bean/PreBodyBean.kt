/*
 * Holds one previewed body's cast id, resource id and running transform (offset, zoom and scale
 * factor), with -10000L meaning unset. commitMotion folds a motion's computed shape into the
 * transform. update overwrites position and zoom from a CastModel. getCastModel resolves the cast
 * id against a GameModel.
 */
package com.weldavo.pinto_smalto.core.bean.bean

import androidx.compose.ui.layout.ScaleFactor

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.enums.anim.MotionType
import com.weldavo.pinto_smalto.core.utils.interfaces.IShape

data class PreBodyBean(
    var cast: Long = -10000L,
    var res: Long = -10000L,
    var x: Float = 0f,
    var y: Float = 0f,
    var zoom: Float = 1f,
    var scaleFactor: ScaleFactor = IShape.defaultScaleFactor,
)
{
    fun getCastModel(gameModel: GameModel): CastModel
    {
        // -10000L marks an unset cast
        return if(cast != -10000L)
        {
            gameModel.getCast(cast)
        }
        else
        {
            // An unset cast yields a fresh default CastModel, so getCast is not called with the
            // marker value.
            CastModel()
        }
    }

    fun commitMotion(motionType: MotionType)
    {
        val shape = motionType.calculate()
        when(motionType)
        {
            // These two motion types reset the transform to identity instead of adding to it.
            MotionType.모션_제거, MotionType.원위치 ->
            {
                x = 0f
                y = 0f
                zoom = 1f
                scaleFactor = IShape.defaultScaleFactor
            }

            else ->
            {
                // Other motions compose: offsets add, and zoom and scale multiply, e.g. zoom 1.5
                // with shape.scale 2 becomes 3.
                x += shape.offset.x
                y += shape.offset.y
                zoom *= shape.scale

                scaleFactor = ScaleFactor(
                    shape.scaleFactor.scaleX * scaleFactor.scaleX,
                    shape.scaleFactor.scaleY * scaleFactor.scaleY,
                )


            }
        }

    }

    /**
     * Only x, y and zoom are copied; scaleFactor, cast and res keep their current values.
     */
    fun update(castModel: CastModel)
    {
        this.x = castModel.x
        this.y = castModel.y
        this.zoom = castModel.zoom
    }
}

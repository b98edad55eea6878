/*
 * Runs one scale-screen option against VmCast: cycling the body position, toggling the comparison
 * dummy, opening a background picker, or resetting coordinates. The background branch passes
 * VmResList a CastBgrUpdater so that the chosen id reaches VmCast.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmResList

internal class CastScaleAction(
  private val opt: ScaleOpt,
  private val vmCast: VmCast,
  private val dummy: CastModel,
  private val position: BodyPosition,
  private val vmResList: VmResList
): () -> Unit {
  override fun invoke() {
    when (opt) {
      // Moves to the next BodyPosition and wraps from the last entry back to index 0.
      ScaleOpt.위치 -> vmCast.setPosition(
        p = BodyPosition.values()[if (BodyPosition.values().lastIndex == position.ordinal) 0 else position.ordinal +1]
      )
      // A dummy equal to CastModel() means none is set, so this opens the comparison stage on the
      // right side; otherwise the dummy is reset to the default.
      ScaleOpt.크기비교 -> when (dummy) {
        CastModel() -> {
          vmCast.setPosition(
            p = BodyPosition.오른쪽
          )
          Stage.만들기_등장인물.navy(
            Stage.만들기_등장인물_크기비교.ordinal
          )
        }
        else -> {
          vmCast.setDummy(
            cast = CastModel()
          )
        }
      }
      ScaleOpt.배경 -> vmResList.callResList(
        resType = ResType.배경,
        haveEmptyResource = true,
        selectAfterPage = Stage.만들기_등장인물_크기,
        selectAction = CastBgrUpdater(
          vmCast = vmCast
        )
      )
      // Any other option does nothing.
      ScaleOpt.초기화 -> vmCast.initXYZ()
      else -> Unit
    }
  }
}

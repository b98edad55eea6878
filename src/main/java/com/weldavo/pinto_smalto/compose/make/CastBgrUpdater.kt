/*
 * Hands the first id of a chosen list to VmCast.updateBgr; an empty list throws.
 */
package com.weldavo.pinto_smalto.compose.make

import com.weldavo.pinto_smalto.core.view_model.VmCast

internal class CastBgrUpdater(
  private val vmCast: VmCast
): (List<Long>) -> Unit {
  override fun invoke(list: List<Long>) {
    vmCast.updateBgr(list[0])
  }
}

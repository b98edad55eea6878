/*
 * Hands 클릭 a block that runs the confirm callback and then sets the shared visibility state to
 * false.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.MutableState

private class ConfirmActionFirst constructor(
  private val onConfirm: ()->Unit,
  private val isVisible: MutableState<Boolean>
): ()->Unit {
  override fun invoke() {
    클릭 {

      onConfirm()
      isVisible.value = false
    }
  }
}

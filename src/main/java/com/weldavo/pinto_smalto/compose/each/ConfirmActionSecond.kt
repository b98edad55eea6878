/*
 * Gives 클릭 a block that calls onConfirm first and only afterwards sets isVisible to false.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.MutableState

private class ConfirmActionSecond constructor(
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

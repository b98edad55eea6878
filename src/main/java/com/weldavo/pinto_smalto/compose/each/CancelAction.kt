/*
 * Runs the cancel callback first, then hides the dialog by setting the shared visibility state to
 * false.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.MutableState

private class CancelAction constructor(
  private val onCancel: ()->Unit,
  private val isVisible: MutableState<Boolean>
): ()->Unit {
  override fun invoke() {
    onCancel()
    isVisible.value = false
  }
}

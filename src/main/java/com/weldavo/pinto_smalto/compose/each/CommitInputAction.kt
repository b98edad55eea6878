/*
 * Commits the input text and then closes through the shared open flag, but only when the text is
 * non-blank and the condition is true.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.runtime.MutableState

private class CommitInputAction constructor(
  private val inputString: String,
  private val condition: Boolean,
  private val commitAction: (String)->Unit,
  private val isOpen: MutableState<Boolean>
): ()->Unit {
  override fun invoke() {
    val input = inputString
    // A value such as "  " counts as blank, so nothing is committed and isOpen keeps its value.
    if(input.isBlank() || condition == false) return
    commitAction(input)
    isOpen.value = false
  }
}

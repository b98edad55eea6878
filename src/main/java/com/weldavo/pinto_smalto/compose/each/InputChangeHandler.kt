/*
 * Passes each changed input string, unaltered, to the wrapped onInputChange callback.
 */
package com.weldavo.pinto_smalto.compose.each

private class InputChangeHandler constructor(
  private val onInputChange: (String)->Unit
): (String)->Unit {
  override fun invoke(p1: String) {
    onInputChange(p1)
  }
}

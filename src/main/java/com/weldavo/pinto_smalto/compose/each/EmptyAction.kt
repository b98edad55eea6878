package com.weldavo.pinto_smalto.compose.each

/**
 * Stateless placeholder for a required callback; calling it changes nothing.
 */
private object EmptyAction: ()->Unit {
  override fun invoke() {
    // intentionally does nothing
  }
}

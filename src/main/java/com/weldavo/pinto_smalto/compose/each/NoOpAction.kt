package com.weldavo.pinto_smalto.compose.each

/**
 * Shared stateless callback for slots that need a lambda but have nothing to do.
 */
private object NoOpAction: ()->Unit {
  override fun invoke() {
    // intentionally does nothing
  }
}

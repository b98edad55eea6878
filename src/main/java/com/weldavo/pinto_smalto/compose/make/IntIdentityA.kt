/*
 * Returns the given Int unchanged, as an (Int) -> Int function.
 */
package com.weldavo.pinto_smalto.compose.make

internal object IntIdentityA: (Int) -> Int {
  override fun invoke(value: Int): Int {
    return value
  }
}

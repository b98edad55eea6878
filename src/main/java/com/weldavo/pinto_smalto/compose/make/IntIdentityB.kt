/*
 * Same identity mapping: any Int comes back exactly as passed.
 */
package com.weldavo.pinto_smalto.compose.make

internal object IntIdentityB: (Int) -> Int {
  override fun invoke(value: Int): Int {
    return value
  }
}

/*
 * Turns a list index into a key by applying key to that item.
 */
package com.weldavo.pinto_smalto.compose.each

class ItemKey(private val key: (Any?)->Any, private val items: List<Any?>): (Int)->Any {
  /**
   * An index outside items throws an IndexOutOfBoundsException from the list lookup.
   */
  override fun invoke(p1: Int): Any = key(items[p1])
}

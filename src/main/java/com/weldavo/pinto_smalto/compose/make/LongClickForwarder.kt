/*
 * Wraps a long-click callback and forwards each event key to it unchanged.
 */
package com.weldavo.pinto_smalto.compose.make

private class LongClickForwarder(
    private val onLongClick: (Long)->Unit,
): (Long)-> Unit{
    override fun invoke(l: Long) { onLongClick.invoke(l) }
}

/*
 * A no-argument function object whose invocation does nothing.
 */
package com.weldavo.pinto_smalto.compose.make

private class EmptyOptAction: () -> Unit {
    override fun invoke() {
    }
}

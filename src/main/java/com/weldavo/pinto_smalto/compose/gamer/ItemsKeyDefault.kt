/*
 * Key selector that gives null for any item.
 */
package com.weldavo.pinto_smalto.compose.gamer

internal val ItemsKeyDefault: (Any?) -> Any? = {null}

/*
 * Three body positions, each holding a float: -1, 0 or 1.
 */
package com.weldavo.pinto_smalto.compose.make

enum class BodyPosition(val v: Float) {
    왼쪽(-1f), 가운데(0f), 오른쪽(1f),
}

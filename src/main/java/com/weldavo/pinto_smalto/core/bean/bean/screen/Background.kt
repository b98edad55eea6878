/*
 * Holds a background key and an event flag, defaulting to key -10000 and false.
 */
package com.weldavo.pinto_smalto.core.bean.bean.screen

data class Background(val key: Long = -10000L, val isEvent: Boolean = false)

/*
 * Applies a sign to a Long; NEGATIVE negates it, POSITIVE returns it unchanged.
 */
package com.weldavo.pinto_smalto.core.enums

enum class Sign {
    POSITIVE,
    NEGATIVE,
    ;

    fun calc(value: Long) = if (this == POSITIVE) value else (-value)
}

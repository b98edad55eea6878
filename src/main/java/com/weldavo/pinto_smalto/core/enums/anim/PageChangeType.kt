package com.weldavo.pinto_smalto.core.enums.anim

/** How one page gives way to the next, and how long that takes in milliseconds. */
enum class PageChangeType(val duration: Long) {
    컷(0),
    디졸브(700),
    페이드(500),
    ;

    companion object {
        /** A page stores its transition as [ordinal, duration]. */
        fun of(ints: IntArray) = entries[ints[0]]
    }
}

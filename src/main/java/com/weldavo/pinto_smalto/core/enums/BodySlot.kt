package com.weldavo.pinto_smalto.core.enums

/** The two character places of a page, each with the id its image is registered under. */
enum class BodySlot(val id: Long) {
    캐릭터1(1L),
    캐릭터2(2L),
}

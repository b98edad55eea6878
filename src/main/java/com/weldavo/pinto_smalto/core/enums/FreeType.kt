package com.weldavo.pinto_smalto.core.enums

/** The shop's price filter; the ordinal is the type sent with a search. */
enum class FreeType { 최신, 무료, 유료 }

package com.weldavo.pinto_smalto.core.enums

/** How an episode ends: normally, or in a game over. */
enum class EpiType { 일반, 게임오버 }

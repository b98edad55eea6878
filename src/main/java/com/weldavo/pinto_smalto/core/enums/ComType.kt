package com.weldavo.pinto_smalto.core.enums

/** What a comment thread belongs to. */
enum class ComType { 게임, 게시판 }

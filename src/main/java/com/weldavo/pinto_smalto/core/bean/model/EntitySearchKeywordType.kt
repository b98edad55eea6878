package com.weldavo.pinto_smalto.core.bean.model

/** Which search a kept keyword belongs to; the ordinal is stored. */
enum class EntitySearchKeywordType { 게임, 상품 }

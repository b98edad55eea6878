package com.weldavo.pinto_smalto.core.bean.model

/** A user's verification level. */
enum class 사용자 { 성인, 청소년, 미인증 }

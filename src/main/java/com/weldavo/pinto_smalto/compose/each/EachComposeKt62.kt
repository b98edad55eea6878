package com.weldavo.pinto_smalto.compose.each

import kotlin.jvm.internal.Lambda

// 기본값: 아무 동작 없음
internal object EachComposeKt62 : Lambda<Unit>(1),
    Function1<Long, Unit> {
    /**
     * Default click handler that ignores the key.
     */
    override fun invoke(key: Long) {}
}

/*
 * Play modes with a check for each; isNotAuto holds for 기본 and 스킵.
 */
package com.weldavo.pinto_smalto.core.enums

enum class PlayMode {
    기본, 자동, 스킵
    ;
    val isNotAuto get() = !isAuto
    val isAuto get() = this == 자동
    val isNormal get() = this == 기본
    val isSkip get() = this == 스킵
}

/*
 * Wait options, each holding minutes; for example 일_1 is 24 * 60 = 1440.
 */
package com.weldavo.pinto_smalto.compose.make

internal enum class 기다무(val minute: Int) {
    없음(0), 시간_3(3 * 60), 일_1(24 * 60),
    일_2(2 * 24 * 60), 일_3(3 * 24 * 60)
}

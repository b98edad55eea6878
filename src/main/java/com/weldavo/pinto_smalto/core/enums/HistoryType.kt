/*
 * Three history kinds; declaration order fixes ordinals 0 to 2.
 */
package com.weldavo.pinto_smalto.core.enums

enum class HistoryType { 구매, 찜, 판매 }

/*
 * The four bottom menu entries; declaration order fixes ordinals 0 to 3.
 */
package com.weldavo.pinto_smalto.core.enums

enum class BottomMenuItem { 홈, 검색, 게시판, 마이_페이지 }

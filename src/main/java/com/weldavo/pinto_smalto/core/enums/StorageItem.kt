package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.R

/** The tabs of the home screen's storage, each with its tab icon. */
enum class StorageItem(val icon: Int) {
    홈(R.drawable.ic_nav_home),
    이어보기(R.drawable.ic_mypage_continue),
    좋아요(R.drawable.ic_heart),
    책갈피(R.drawable.ic_bookmark),
}

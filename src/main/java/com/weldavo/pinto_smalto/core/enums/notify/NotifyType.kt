package com.weldavo.pinto_smalto.core.enums.notify

import com.weldavo.pinto_smalto.core.companion.deeplinkUrl

/** The kinds of notification the app sends and receives, each with the deep link it opens. */
enum class NotifyType(val deeplink: String) {
    상품_구입(deeplinkUrl + "판매_목록"),
    후원(deeplinkUrl + "거래_목록"),
    선택지_구입(deeplinkUrl + "거래_목록"),
    댓글_2(deeplinkUrl + "댓글/{commentsVo}"),
}

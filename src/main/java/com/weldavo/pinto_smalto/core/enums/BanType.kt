package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.core.lang.PintoLang

/** What a report is about; the ordinal is the code sent to the server. */
enum class BanType(val label: PintoLang) {
    게임(PintoLang.게임),
    유저(PintoLang.유저),
    상품(PintoLang.상품_상세),
    댓글(PintoLang.댓글),
}

package com.weldavo.pinto_smalto.compose.mainMenu

import com.weldavo.pinto_smalto.core.enums.PintoURL

/** The community links of the main menu's top bar. */
object SomeTxt {
    val KakaoTalkLink get() = PintoURL.대화방_카톡.url
    val NaverCafeLink get() = PintoURL.네이버카페.url
    val TelegramLink get() = PintoURL.대화방_텔레그램_러시아어.url
    val TelegramLinkEnglish get() = PintoURL.대화방_텔레그램.url
}

package com.weldavo.pinto_smalto.core.enums

import androidx.compose.ui.platform.UriHandler

/** 주요 사이트 주소 */
enum class PintoURL(private val address: String) {
    /** Push messages go through the game server's address (its fcm/ path). */
    FCM_URL("fcm/"),

    PINTO_POLICY("https://policy.example/objectionable-content"),
    PINTO_TERMS_OF_SERVICE("https://policy.example/terms-of-service"),

    네이버카페("https://cafe.example/community"),

    대화방_카톡("https://chat.example/kakao"),

    대화방_텔레그램("https://chat.example/telegram"),

    대화방_텔레그램_러시아어("https://chat.example/telegram-ru"),

    ;

    val url: String get() = if (this == FCM_URL) serverUrl() + address else address

    /**
     * The caller's UriHandler decides how the link opens.
     */
    fun openURL(handler: UriHandler) {
        handler.openUri(url)
    }

}

package com.weldavo.pinto_smalto.core.lang

import com.weldavo.pinto_smalto.core.companion.pintoLang
import com.weldavo.pinto_smalto.core.companion.toast
import java.util.Locale

/**
 * Each language defaults to the English text when omitted, and English defaults to empty.
 */
enum class PintoLang(
    val eng: String =  "",
    val kor: String = eng,
    val jpn: String = eng,
    val spa: String = eng,
    val por: String = eng,
    val rus: String = eng,
    val ukr: String = eng,
    val deu: String = eng,
    val fra: String = eng,
    val ara: String = eng,
    val zho: String = eng
) {
    /**
     * This semicolon ends the (empty) constant list and is required before members.
     */
    ;

    fun getLang(tail: Any = ""): String {
        // A missing entry yields just the tail.
        return (pintoLang.getOrDefault(this, "")).toString() + tail
    }

    // Japanese, Korean and Chinese put the head before the text; other languages after it
    fun getLangReverse(head: Any = ""): String {
        // This compares three-letter ISO 639-2 codes, so "ko" or "ja" never match.
        return when (Locale.getDefault().isO3Language) {
            "jpn", "kor", "zho" -> "" + head + pintoLang.getOrDefault(this, "")

            else -> (pintoLang.getOrDefault(this, "")).toString() + head
        }
    }

    fun toast() = toast(pintoLang.getOrDefault(this, ""))
}

/*
 * Turns raw input into a tag and forwards it to onAddTag only after validation.
 */
package com.weldavo.pinto_smalto.compose.each

import com.weldavo.pinto_smalto.core.lang.PintoLang

// 공백을 제거한 뒤 중복과 개수를 확인하고 태그를 추가하는 lambda
internal class AddTagAction(
    private val tags: List<String>,
    private val onAddTag: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Strips every whitespace character, inner ones too, so " a b " becomes "ab" before the
        // duplicate check.
        val string = it.filterNot { c -> c.isWhitespace() }
        if (string.isBlank()) return
        if (tags.contains(string)) {
            PintoLang.태그존재.toast()
            return
        }
        // The limit counts existing tags: with 10 already present, the new one is rejected.
        if (tags.size >=10) {
            PintoLang.태그10개이하.toast()
            return
        }
        onAddTag(string)
    }
}

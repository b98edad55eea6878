/*
 * Pairs each ban category with the PintoLang entry of the same name as its reason.
 */
package com.weldavo.pinto_smalto.compose

import com.weldavo.pinto_smalto.core.lang.PintoLang

enum class BanCat(val reason : PintoLang) {
    음란_선정성(PintoLang.음란_선정성),
    욕설_인신공격(PintoLang.욕설_인신공격),
    폭력성(PintoLang.폭력성),
    스팸_광고(PintoLang.스팸_광고),
    기타(PintoLang.기타)
}

package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.core.lang.PintoLang

/** 에셋 종류 */
enum class ResType(val label: PintoLang) {
    배경(PintoLang.배경),
    캐릭터(PintoLang.캐릭터),
    음악(PintoLang.음악),
    효과음(PintoLang.효과음),
    이벤트(PintoLang.이벤트),
    ;

    companion object {
        fun of(opt: Opt) = run {
            // Both character slots (캐릭터_좌, 캐릭터_우) take a 캐릭터 resource. first throws
            // NoSuchElementException when Opt has a name with no match here.
            values().first {
                it.name==opt.name.removeSuffix("_좌").removeSuffix("_우")
            }
        }
    }

}

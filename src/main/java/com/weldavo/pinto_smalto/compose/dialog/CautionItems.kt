package com.weldavo.pinto_smalto.compose.dialog

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.enums.item.Item
import com.weldavo.pinto_smalto.core.lang.PintoLang

/** What a game's expression must keep to its age grade: shown in the caution dialog. */
enum class Expression(override val ic: Int, override val label: PintoLang) : Item {
    선정성(R.drawable.ic_rating_sexuality, PintoLang.선정성),
    폭력성(R.drawable.ic_rating_violence, PintoLang.폭력성),
    언어표현(R.drawable.ic_rating_language, PintoLang.언어표현),
    약물(R.drawable.ic_rating_drug, PintoLang.약물),
    사행성(R.drawable.ic_rating_speculation, PintoLang.사행성),
}

/** Copyright and rule violations: shown in the caution dialog. */
enum class Violation(override val ic: Int, override val label: PintoLang) : Item {
    저작권_침해(R.drawable.ic_rating_copyright, PintoLang.저작권_침해),
    법령_위반(R.drawable.ic_rating_violation, PintoLang.법령_위반),
}

/** What the scene dialog is doing: making, editing or removing scenes. */
enum class SceneState { CREATE, EDIT, REMOVE }

/*
 * Gives each follow relation between two users the label its follow button shows.
 */
package com.weldavo.pinto_smalto.core.enums

import com.weldavo.pinto_smalto.core.lang.PintoLang

enum class PintoRelation (val followBtnLabel: PintoLang) {
    무관계(PintoLang.팔로우_),
    내가_팔로우(PintoLang.팔로잉),
    니가_팔로우(PintoLang.맞팔로우),
    친구(PintoLang.친구),
    ;

}

/*
 * Predicate that keeps only pages containing the given option, using the page's optContain
 * extension.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.ModelPage
import com.weldavo.pinto_smalto.core.companion.optContain
import com.weldavo.pinto_smalto.core.enums.Opt

class OptContainsFilter(private val opt: Opt): (ModelPage) -> Boolean{
    override fun invoke(p1: ModelPage): Boolean {
        return p1.optContain(opt)
    }
}

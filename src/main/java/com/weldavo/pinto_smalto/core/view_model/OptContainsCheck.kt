/*
 * Predicate that is true when the page contains the given option, using the same optContain test
 * as OptContainsFilter.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.ModelPage
import com.weldavo.pinto_smalto.core.companion.optContain
import com.weldavo.pinto_smalto.core.enums.Opt

class OptContainsCheck(private val opt: Opt): (ModelPage) -> Boolean {
    override fun invoke(p1: ModelPage): Boolean = p1.optContain(opt)
}

/*
 * Works like LongArrayOptEmptyCheck but for an option that holds a single JSON long. It returns
 * true when Opt.초기화 is present, or when the option is present and its decoded value passes
 * isEmpty.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.ModelPage
import com.weldavo.pinto_smalto.core.companion.isEmpty
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.optContain
import com.weldavo.pinto_smalto.core.enums.Opt

import kotlinx.serialization.decodeFromString

class LongOptEmptyCheck(private val opt: Opt): (ModelPage) -> Boolean{
    override fun invoke(mp: ModelPage): Boolean = mp.run{
        // Because of short-circuiting, the value is decoded only when Opt.초기화 is absent and the
        // option is present.
        optContain(Opt.초기화) ||
                (optContain(this@LongOptEmptyCheck.opt) && jsonMachine.decodeFromString<Long>(opt.getValue(this@LongOptEmptyCheck.opt.ordinal)).isEmpty())
    }
}

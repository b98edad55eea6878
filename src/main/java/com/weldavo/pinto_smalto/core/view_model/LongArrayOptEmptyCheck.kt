/*
 * Tests a page against an option that holds a JSON long array. It returns true when Opt.초기화 is
 * present, or when the option is present and the array's second element passes the companion
 * isEmpty check.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.game.ModelPage
import com.weldavo.pinto_smalto.core.companion.isEmpty
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.optContain
import com.weldavo.pinto_smalto.core.enums.Opt

import kotlinx.serialization.decodeFromString

class LongArrayOptEmptyCheck(private val opt: Opt): (ModelPage) -> Boolean{
    override fun invoke(mp: ModelPage): Boolean = mp.run{
        // The decoded array must have at least two elements, because index 1 is read.
        optContain(Opt.초기화) ||
                (optContain(this@LongArrayOptEmptyCheck.opt) && jsonMachine.decodeFromString<LongArray>(opt.getValue(this@LongArrayOptEmptyCheck.opt.ordinal))[1].isEmpty())
    }
}

/*
 * A no-argument action that, when invoked, passes its stored Opt to the maker's realDeleteOpt.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.enums.Opt

class DeleteOptAction(
    private val maker:VmMaker,
    private val opt:Opt
):()->Unit{

    override fun invoke() {
        maker.realDeleteOpt(opt)
    }

}

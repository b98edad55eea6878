/*
 * Asks VmGamer for the ownership record of one episode. It stores the getOwn() value in ownState,
 * which EpiPriceContent reads as negative for kept, positive for rental seconds and 0 for nothing.
 * When the callback runs depends on getEpiOwn.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.runtime.MutableIntState
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse
import com.weldavo.pinto_smalto.core.view_model.VmGamer

internal fun loadEpiOwn(vmGamer:VmGamer, epi: EpiModel, ownState:MutableIntState) {
    // No ownership record reads as null (getOwn gives 0).
    vmGamer.getEpiOwn(epi.epiKey){ own: ModelTicketUse? ->
        ownState.intValue = own.getOwn()
    }
}

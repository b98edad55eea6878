/*
 * Adds bought tickets to the shared game model. Owned tickets go to ticket and rental tickets go
 * to ticketRental, and each is increased by type.num times num.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.compose.gamer.TicketType

import kotlinx.coroutines.flow.update

class BuyGameTicket(
    private val type: TicketType,
    private val gamer: VmGamer,
    private val num: Int
): () -> Unit{
    override fun invoke() {
        // For example, type.num 10 and num 3 add 30 to whichever counter isOwn selects.
        if(type.isOwn){
            gamer._gameModel.update {
                it.copy(
                    ticket = it.ticket + (type.num * num)
                )
            }
        }else{
            gamer._gameModel.update {
                it.copy(
                    ticketRental = it.ticketRental + (type.num * num)
                )
            }
        }
    }
}

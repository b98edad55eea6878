/*
 * Applies a ticket-use result. Code 100 decrements one ticket count in the game model and then
 * runs onSuccess, while other codes only show a toast.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.toast
import kotlinx.coroutines.flow.update

class UseTicketCallback(private val type: Int, private val gamer: VmGamer, private val onSuccess: () -> Unit) :
    (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result == 100) {
            // Type 1 spends a ticket and type 0 a rental; other types change nothing but still
            // reach onSuccess.
            if (type == 1) {
                gamer._gameModel.update {
                    it.copy(ticket = it.ticket - 1)
                }
            } else if (type == 0) {
                gamer._gameModel.update {
                    it.copy(ticketRental = it.ticketRental - 1)
                }
            }
            onSuccess()
        } else {
            "error".toast()
        }
    }
}

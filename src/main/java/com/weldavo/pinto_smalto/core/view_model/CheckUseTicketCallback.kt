/*
 * Runs the wrapped action only when the reported ticket count is exactly 100.
 */
package com.weldavo.pinto_smalto.core.view_model

class CheckUseTicketCallback(private val unit: () -> Unit): (Int) -> Unit{
    override fun invoke(ticket: Int) {
        if(ticket == 100) unit()
    }
}

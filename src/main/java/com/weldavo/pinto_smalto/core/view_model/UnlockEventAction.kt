/*
 * Passes the repository's 이벤트_감상 call for one event key to enq, with an empty err handler and an
 * ok handler that toasts the event's title and sets its date to the current epoch milliseconds.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.companion.enq
import com.weldavo.pinto_smalto.core.companion.toast

class UnlockEventAction(
    private val gamer: VmGamer,
    private val eventKey: Long
) {

    operator fun invoke() {
        enq(
            gamer.repoGameImpl.이벤트_감상(eventKey),
            ok = {
                gamer.gameModel.value.event[eventKey]?.title?.let {
                    toast(it)
                }
                gamer.gameModel.value.event[eventKey]?.date = System.currentTimeMillis()
            },
            err = {}
        )
    }
}

/*
 * Looks up the ownership record for one episode key through the game DAO. It passes the result,
 * which may be null, straight to the callback.
 */
package com.weldavo.pinto_smalto.core.view_model

import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse
import com.weldavo.pinto_smalto.core.companion.log

import kotlinx.coroutines.CoroutineScope

class GetEpiOwnAction(
    private val epiKey: Long,
    private val unit: (ModelTicketUse?) -> Unit,
    private val gamer: VmGamer
): suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        epiKey.log("이 에피키로 쿼리")
        // The callback runs on the calling coroutine once the query has returned.
        unit(gamer.room.gameDao().getEpiOwn(epiKey))
    }
}

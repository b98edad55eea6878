/*
 * Bundles game-list entries, Room resource rows, ticket purchases and uses, a set of Long keys and
 * a count into one serializable value.
 */
package com.weldavo.pinto_smalto.core.bean.model

import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketBuy
import com.weldavo.pinto_smalto.core.bean.model.list.ModelTicketUse
import com.weldavo.pinto_smalto.core.room.EntityResMaker
import kotlinx.serialization.Serializable

/**
 * Every element type here must itself be serializable; proKeys is encoded as an array, and
 * duplicate keys collapse on decoding.
 */
@Serializable
data class ModelMyMake(
    val gameListMake: List<ModelGameListMake>,
    val resList: List<EntityResMaker>,
    val proKeys: HashSet<Long>,
    val bbsCnt: Int,
    val ticketBuys: List<ModelTicketBuy>,
    val ticketUses: List<ModelTicketUse>
)

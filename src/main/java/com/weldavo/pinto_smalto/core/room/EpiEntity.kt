package com.weldavo.pinto_smalto.core.room

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel

/**
 * Not listed in PintoDataBase entities, so Room creates no table for it.
 */
data class EpiEntity(
    val idx: Long,
    val gameKey: Long,
    val em: EpiModel,
)

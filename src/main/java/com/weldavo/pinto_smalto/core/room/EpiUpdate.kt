/*
 * Pairs an episode row's idx with an EpiModel, mirroring two EpiEntity columns.
 */
package com.weldavo.pinto_smalto.core.room

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel

data class EpiUpdate(
    val idx: Long,
    val em: EpiModel,
)

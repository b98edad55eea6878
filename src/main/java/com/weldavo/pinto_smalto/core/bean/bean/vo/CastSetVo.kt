package com.weldavo.pinto_smalto.core.bean.bean.vo

import com.weldavo.pinto_smalto.core.bean.model.game.ModelCastUp
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat

/***
 * Key로 스키마 가진 배우 1명의 스탯에 대한 것
 */
data class CastSetVo(
    val castKey: Long,
    val stat: HashMap<Long,ModelStat>,
    val castUp: ModelCastUp
)

package com.weldavo.pinto_smalto.core.bean.model.game

import java.util.HashMap
import java.util.HashSet
import kotlinx.serialization.Serializable

/**
 * editStat and removeStat are concrete HashMap and HashSet, so holders can mutate them.
 */
@Serializable
data class ModelCastUp(
    val cast: CastModel, // 승급하는 놈
    val newStat: List<ModelStat>, // 새로 생기는 스탯
    val editStat: HashMap<Long, ModelStat>, // 기존 스탯이 바뀌는 경우
    val removeStat: HashSet<Long> // 기존 스탯이 사라지는 경우
)

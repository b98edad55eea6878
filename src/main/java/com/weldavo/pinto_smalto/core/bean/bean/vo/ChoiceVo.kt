package com.weldavo.pinto_smalto.core.bean.bean.vo

import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice

/***
 * 키와 선택지를 묶은 ChoiceData
 */
data class ChoiceVo(
    val key: Long,
    val modelChoice: ModelChoice
)

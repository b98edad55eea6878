/*
 * Identifies a choice selection by variable, choice and episode keys, plus the current progress as
 * a JSON string.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import com.weldavo.pinto_smalto.core.bean.bean.vo.GameVo
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import kotlinx.serialization.encodeToString

data class ModelChoiceSelect(
    val varKey: Long,
    val choiceKey: Long,
    val epiKey: Long,
    val scenePage: String
) {
    /**
     * Copies the keys from gameVo.modelSave and encodes its progress with the shared jsonMachine.
     */
    constructor(
        gameVo: GameVo,
        currentChoiceKey: Long
    ) : this(
        gameVo.modelSave.varKey,
        currentChoiceKey,
        gameVo.modelSave.nowEpi,
        jsonMachine.encodeToString(gameVo.modelSave.progress)
    )
}

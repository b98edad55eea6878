/*
 * Turns stored save fields into a ModelSave, filling in defaults from the game model.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import com.weldavo.pinto_smalto.core.enums.EpiType

data class ModelSaveDTO(
    var varKey: Long,
    var nowEpi: Long,
    var gameOver: Int = 0,
    var progress: ArrayList<IntArray>? = arrayListOf(intArrayOf(1, 0)),
    val selected: List<Long> = listOf()
){
    /**
     * An nowEpi below 1 takes the last episode's key (0 with keys 3 and 7 gives 7); gameOver
     * indexes EpiType; a null progress becomes [[1,0]].
     */
    fun toModelSave(gm: GameModel) = ModelSave(
        varKey = varKey,
        nowEpi = if(gm.epis.isEmpty()) -10000L else if(nowEpi < 1) gm.epis.last().epiKey else nowEpi,
        gameOver = EpiType.values()[gameOver],
        progress = progress ?: arrayListOf(intArrayOf(1, 0)),
        selected = selected
    )
}

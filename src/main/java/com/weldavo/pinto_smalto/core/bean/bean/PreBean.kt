/*
 * Mutable scene settings with defaults, where the Long keys start at -10000.
 */
package com.weldavo.pinto_smalto.core.bean.bean

import com.weldavo.pinto_smalto.core.bean.model.game.ModelTalk

data class PreBean(
    var bgrKey: Long = -10000,
    var talkOpt: ModelTalk = ModelTalk(),
    var body1: PreBodyBean = PreBodyBean(),
    var body2: PreBodyBean = PreBodyBean(),
    var music: Long = -10000,
    var pageChange: IntArray = intArrayOf(0, 2000),
    var eventKey: Long = -10000
)

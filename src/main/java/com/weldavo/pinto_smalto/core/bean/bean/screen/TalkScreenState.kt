/*
 * Groups a cast model and a talk model with two strings, talk and talking, for one talk screen.
 */
package com.weldavo.pinto_smalto.core.bean.bean.screen

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelTalk

class TalkScreenState(
    val castModel: CastModel,
    val modelTalk: ModelTalk,
    val talk: String,
    val talking: String
)

/*
 * Bundles the choices, keyed by Long, with the list of selected keys.
 */
package com.weldavo.pinto_smalto.core.bean.bean.screen

import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice

class ChoiceScreenState(
    val choice: HashMap<Long, ModelChoice>,
    val selected: List<Long>
)

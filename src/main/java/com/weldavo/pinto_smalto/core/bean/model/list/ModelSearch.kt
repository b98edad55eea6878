/*
 * Pairs each result list, games and makers, with an Int.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

import kotlin.Pair

data class ModelSearch(
    val gameList: Pair<Int, List<ModelGameList>>,
    val makerList: Pair<Int, List<ModelMakerListNet>>
)

/*
 * Holds one maker's content under makerKey: an episode list, tags, and cast, events and stats in
 * maps keyed by Long, plus price, rental, wait, age grade and notice values.
 */
package com.weldavo.pinto_smalto.core.bean.model

import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelEvent
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat

/**
 * Default collections are built anew on each constructor call, so instances never share them, and
 * data-class equality compares these mutable containers too.
 */
data class ModelGameMaker(
        val makerKey: Long,
        val epis: ArrayList<EpiModel> = ArrayList(),
        var tag: ArrayList<String> = ArrayList(),
        val cast: HashMap<Long, CastModel> = HashMap(),
        val event: HashMap<Long, ModelEvent> = HashMap(),
        val stat: HashMap<Long, ModelStat> = HashMap(),
        var themeMusic: Long? = null,
        var note: String = "",
        val contentType: Int = 0,
        val price: Int = 0,
        val priceRental: Int = 0,
        val freeWait: Int = 0,
        val ageGrade: Int = 0,
        val noticeCnt: Int = 0,
        val exOpt: String = ""
        )

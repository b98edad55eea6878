package com.weldavo.pinto_smalto.core.bean.model.pro

/** What the lists of one's bought, sold and liked products share. */
abstract class ModelProMy {
    abstract val proKey: Long
    abstract val cat: Int
    abstract val title: String
    abstract val price: Int
    abstract val resKey: Long
    abstract val resCnt: Int
    abstract val status: Int
}

/*
 * Data holder for an entry tagged MYSELL, adding a buy count to the inherited ModelProMy fields.
 */
package com.weldavo.pinto_smalto.core.bean.model.pro

/**
 * Callers must supply resKey, resCnt, status and buyCnt; the others default.
 */
data class ModelProMySell(
    override val proKey: Long = -10000L,
    override val cat: Int = 0,
    override val title: String = "",
    override val price: Int = 0,

    override val resKey: Long, // [MYSELL]
    override val resCnt: Int, // [MYSELL]
    override val status: Int, // [MYSELL]

    val buyCnt: Int, // [MYSELL]
) : ModelProMy()

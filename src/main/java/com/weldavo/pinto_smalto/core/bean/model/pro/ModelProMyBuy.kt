package com.weldavo.pinto_smalto.core.bean.model.pro

/** A product one bought, from whom and when. */
data class ModelProMyBuy(
    override val proKey: Long = -10000L,
    override val cat: Int = 0,
    override val title: String = "",
    override val price: Int = 0,
    override val resKey: Long = -10000L,
    override val resCnt: Int = 0,
    override val status: Int = 0,
    val maker: String = "",
    val buyTime: Long = 0L,
) : ModelProMy()

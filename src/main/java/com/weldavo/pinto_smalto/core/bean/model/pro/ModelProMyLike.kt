/*
 * Data holder for an entry tagged MYLIKE, carrying the inherited ModelProMy fields plus a maker
 * string.
 */
package com.weldavo.pinto_smalto.core.bean.model.pro

/**
 * Only resKey, resCnt, status and maker must be passed; the others default.
 */
data class ModelProMyLike(
    override val proKey: Long = -10000L,
    override val cat: Int = 0,
    override val title: String = "",
    override val price: Int = 0,

    override val resKey: Long, // [MYLIKE]
    override val resCnt: Int, // [MYLIKE]
    override val status: Int, // [MYLIKE]

    val maker: String, // [MYLIKE]
) : ModelProMy()

/*
 * Bundles a workKey, an isOwn flag and an Int num as one value.
 */
package com.weldavo.pinto_smalto.core.bean.input

data class InputTicketBuy(
    val workKey: Long,
    val isOwn: Boolean,
    val num: Int
)

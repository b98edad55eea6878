/*
 * Value holder tying a game key to its title, maker and note text.
 */
package com.weldavo.pinto_smalto.core.bean.bean

data class BeanGameNotice(
    val gameKey: Long,
    val title: String,
    val maker: String,
    val note: String
)

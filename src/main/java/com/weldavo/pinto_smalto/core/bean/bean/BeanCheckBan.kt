/*
 * Holds an integer type code together with a Long key, compared by value.
 */
package com.weldavo.pinto_smalto.core.bean.bean

data class BeanCheckBan(
    val type: Int,
    val key: Long
)

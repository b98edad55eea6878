/*
 * Holds an epiKey with an Int type, compared by value as a data class.
 */
package com.weldavo.pinto_smalto.core.bean.input

data class InputTicketUse(
    val epiKey: Long,
    val type: Int
)

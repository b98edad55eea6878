/*
 * Immutable data holder pairing a Long epiKey with a Long logTime.
 */
package com.weldavo.pinto_smalto.core.bean.input

data class InputCheckTicketUse(
    val epiKey: Long,
    val logTime: Long
)

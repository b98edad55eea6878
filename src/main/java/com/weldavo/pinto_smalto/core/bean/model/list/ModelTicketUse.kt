/*
 * Defines a serializable Room row for the ticket_use table; logTime is the primary key, so each
 * log time identifies one row.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

import androidx.room.PrimaryKey

import androidx.room.Entity

import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "ticket_use")
data class ModelTicketUse(
    val epiKey: Long,
    val type: Int,
    @PrimaryKey
    val logTime: Long
)

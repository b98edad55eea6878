/*
 * Defines a serializable Room row for the ticket_buy table, keyed by logTime, so no two rows can
 * share a log time.
 */
package com.weldavo.pinto_smalto.core.bean.model.list

import androidx.room.PrimaryKey

import androidx.room.Entity

import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "ticket_buy")
data class ModelTicketBuy(
    val workKey: Long,
    val num: Int,
    val type: Int,
    @PrimaryKey
    val logTime: Long
)

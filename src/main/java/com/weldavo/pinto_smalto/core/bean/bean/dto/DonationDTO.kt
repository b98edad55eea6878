/*
 * Three Long keys plus a nested CommonDTO, both serializable and Parcelable; epiKey alone may be
 * null and defaults to null when omitted.
 */
package com.weldavo.pinto_smalto.core.bean.bean.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DonationDTO(
    val workKey: Long,
    val epiKey: Long? = null,
    val makerKey: Long,
    val commonDTO: CommonDTO
): Parcelable

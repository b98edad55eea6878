/*
 * Title and name pair that kotlinx.serialization can encode and that Parcelize lets travel as an
 * Android Parcelable.
 */
package com.weldavo.pinto_smalto.core.bean.bean.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CommonDTO(
    val title: String,
    val name: String
): Parcelable

/*
 * Holds a user's key, name, tab index and follow counts, passable via Android Parcel or kotlinx
 * serialization.
 */
package com.weldavo.pinto_smalto.core.bean.bean.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FollowVo(
    val userKey: Long,
    val userName: String,
    val tabIndex: Int,
    val followingCount: Int,
    val followerCount: Int
) : Parcelable

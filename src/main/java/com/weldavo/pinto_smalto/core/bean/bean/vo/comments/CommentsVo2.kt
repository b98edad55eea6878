/*
 * Bundles a type with optional keys, a title and a count into one value that can be parcelled on
 * Android and serialized with kotlinx.serialization.
 */
package com.weldavo.pinto_smalto.core.bean.bean.vo.comments

import android.os.Parcelable

import com.weldavo.pinto_smalto.core.enums.ComType

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each key omitted by a caller reads as -10000, not 0.
 */
@Parcelize
@Serializable
data class CommentsVo2(
    // 확장 타입
    val type: ComType,
    // 작품 Key
    val workKey : Long = -10000,
    // 창작자 키
    val makerKey : Long = -10000,
    // 에피소드 키
    val epiKey : Long = -10000,
    val bbsKey : Long = -10000,
    // 게임 Title
    val gameTitle : String = "",
    val comCnt : Int = 0
) : Parcelable

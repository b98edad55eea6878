/*
 * Holds one serializable record of scalar fields and two mutable lists; of its properties, only
 * like can be reassigned after construction.
 */
package com.weldavo.pinto_smalto.core.bean.model.pro

import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take their defaults, so lastTime becomes the current clock
 * time whenever it is absent.
 */
@Serializable
data class ModelPro(
    val proKey: Long = -10000,
    val cat: Int = 0,
    val title: String = "",
    val price: Int = 0,
    val note: String = "",
    val makerKey: Long = -10000,
    val maker: String = "",
    val lastTime: Long = System.currentTimeMillis(),
    val buyCnt: Int = 0,
    var like: Boolean = false,
    val res: ArrayList<ModelProRes> = arrayListOf(),
    val tag: ArrayList<String> = arrayListOf(),
    val ageGrade: Int = 0,
)

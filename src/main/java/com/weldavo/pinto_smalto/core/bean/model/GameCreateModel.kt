/*
 * Serializable data holder for the values used to create a game, where every field except gameKey
 * has a default.
 */
package com.weldavo.pinto_smalto.core.bean.model

import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * When lang is not given, it defaults to the default locale's three-letter ISO language code, read
 * each time an instance is built.
 */
@Serializable
data class GameCreateModel(
    var gameKey: Long,
    var title: String = "",
    var note: String = "",
    var tag: ArrayList<String> = arrayListOf(),
    val themeMusic: Long? = null,
    val price: Int = 0,
    val priceRental: Int = 0,
    val freeWait: Int = 0,
    val ageGrade: Int = 0,
    var lang: String = Locale.getDefault().isO3Language,
    val exOpt: String = ""
)

/*
 * Gives each palette entry one fixed Color, returned unchanged by nowColor and by invoke, so
 * PintoColor.X() yields it.
 */
package com.weldavo.pinto_smalto.core.enums

import androidx.compose.ui.graphics.Color

/**
 * The app's palette. Colours named by a hex code take that code.
 */
enum class PintoColor(val light: Color) {
    검은글씨(Color(0xFF000000)),
    흰글씨(Color(0xFFFFFFFF)),
    기본(Color(0xFF202020)),
    고정_흰글씨(Color(0xFFFFFFFF)),
    투명(Color.Transparent),

    글색_연_9C9C9C(Color(0xFF9C9C9C)),
    글색_연연_E9E9E9(Color(0xFFE9E9E9)),
    글색_진_4B4B4B(Color(0xFF4B4B4B)),
    글색_진_4B4B4B_고정(Color(0xFF4B4B4B)),
    글색_진진_202020(Color(0xFF202020)),
    글색_통_7B7B7B(Color(0xFF7B7B7B)),
    글색_통_7B7B7B_고정(Color(0xFF7B7B7B)),
    글색_흑_000000(Color(0xFF000000)),
    /**
     * Alpha 0x26 is 38 of 255, about 15% black.
     */
    글색_15_기본(Color(0x26000000)),

    메인_컬러_FFAEAE(Color(0xFFFFAEAE)),
    메인_컬러_진_EE9F9F(Color(0xFFEE9F9F)),
    메인_컬러_더연_FFD5D5(Color(0xFFFFD5D5)),
    서브_컬러_40BDF4(Color(0xFF40BDF4)),
    포인트_컬러(Color(0xFFFF6F6F)),
    선택_파랑(Color(0xFF2F80ED)),
    젬색(Color(0xFF8E6CF0)),
    예외색상(Color(0xFFBDBDBD)),

    배경_White(Color(0xFFFFFFFF)),
    배경_앱바_White(Color(0xFFFFFFFF)),
    /**
     * Alpha 0, so fully transparent despite the white channels.
     */
    배경_투명_White(Color(0x00FFFFFF)),
    배너_정보_컬러(Color(0xFFF6F6F6)),
    서치바_컬러_DBDBDB(Color(0xFFDBDBDB)),
    핀토_글씨_White(Color(0xFFFFFFFF)),
    핀토_글씨_Black_White(Color(0xFF000000)),
    /**
     * Alpha 0xE6 is 230 of 255, 90% black.
     */
    평문_검정90(Color(0xE6000000)),
    /**
     * Alpha 0x66 is 102 of 255, 40% white.
     */
    워터마크(Color(0x66FFFFFF)),
    그라디언트_상단(Color(0x99000000)),

    D9D9D9(Color(0xFFD9D9D9)),
    E9E9E9(Color(0xFFE9E9E9)),
    E0E0E0(Color(0xFFE0E0E0)),
    _9E9E9E(Color(0xFF9E9E9E)),
    /**
     * The leading D9 is the alpha, 217 of 255 (about 85%), over AEAEAE.
     */
    D9AEAEAE(Color(0xD9AEAEAE)),
    ;

    fun nowColor() = light

    operator fun invoke(): Color = nowColor()
}

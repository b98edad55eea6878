package com.weldavo.pinto_smalto.core.bean.bean.vo

/**
 * 게임 설정 저장 데이터
 */
data class GameSetting(
    // 배경음악
    var onMusic : Boolean = true,
    // 효과음 on/off
    var onEffect : Boolean = true,
    // 진동 on/off
    var onVibrate : Boolean = true
)

package com.weldavo.pinto_smalto.core.bean.model

import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class UsrModel(
    val usrKey: Long = -10000L,
    var name: String = "",
    var highness: Int = 0,
    var gem: Int = 0,
    var bio: String = "",
    var nation:String? = null,
    var birth: Int? = null,  // 생년월일
    var followCnt: Int = 0,
    var followerCnt: Int = 0,
    val keys: List<String> = listOf(),
    var storeSzMax: Long = 104857600L,  // 100 MiB
    var storeSz: Long = 0,
    var ad: Boolean = true
){
    // nation이 "ko"이면 19세, 그 외에는 18세 기준
    val isAdult: Boolean get() {
        return birth?.let {
            // isBefore is strict, so a user whose 19th or 18th birthday is today is not yet adult.
            toLocalDate(it).isBefore(
                if(nation == "ko") LocalDate.now().minusYears(19)
                else LocalDate.now().minusYears(18)
            )
        } ?: false
    }
    // 계정 등급 참조 방식
    val auth: 사용자 get() {
        // Checked first since any adult also has birth set and would pass isVerified.
        return if(isAdult) { 사용자.성인 }
        else if(isVerified){ 사용자.청소년 }
        else{ 사용자.미인증 }
    }
    
    // 기본값(빈 유저)이 아닌 실제 유저인지 여부
    fun isNotNull(): Boolean { return usrKey != -10000L }

    val isVerified: Boolean get() { return birth != null }

    // An account without a verified birth date has not registered its age yet
    val authState: AuthState get() = if (isVerified) AuthState.Registed else AuthState.UnRegisted
}

/** birth is kept as a day count since 1970-01-01. */
fun toLocalDate(epochDay: Int): LocalDate = LocalDate.ofEpochDay(epochDay.toLong())

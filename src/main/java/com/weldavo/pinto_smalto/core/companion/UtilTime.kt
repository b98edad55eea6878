/*
 * Turns epoch times and second counts into display text: a relative "time ago" phrase built from
 * PintoLang strings, a clock time in HH:mm at a fixed UTC+9 offset, and a duration shown in its
 * largest whole unit with Korean suffixes.
 */
package com.weldavo.pinto_smalto.core.companion

import com.weldavo.pinto_smalto.core.enums.TimeMaximum
import com.weldavo.pinto_smalto.core.lang.PintoLang
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * 기타 파라미터에 썼던 시간을 문구에 맞게 출력하는 포지션
 */
fun Long.formatTimeString() =
    ((LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - this) / 1000).let{ sec->
        if (sec<TimeMaximum.SEC.time()) PintoLang.방금_전.getLang()
        else (sec / TimeMaximum.SEC.time()).let {minute->
            if(minute<TimeMaximum.MIN.time())"$minute${PintoLang.분_전.getLang()}"
            else (minute / TimeMaximum.MIN.time()).let {hour->
                if(hour<TimeMaximum.HOUR.time())"$hour${PintoLang.시간_전.getLang()}"
                else (hour / TimeMaximum.HOUR.time()).let {day->
                    if(day<TimeMaximum.DAY.time()){
                        // The elapsed seconds are divided step by step by each TimeMaximum value,
                        // stopping at the first unit below its limit. Days outside 1..6 are shown
                        // as weeks (day/7), and past the month limit the count is shown as years
                        // (month/12).
                        if(day in 1L..6L) "$day${PintoLang.일_전.getLang()}"
                        else "${day/7}${PintoLang.주_전.getLang()}"
                    }
                    else (day / TimeMaximum.DAY.time()).let {month->
                        if(month<TimeMaximum.MONTH.time())"$month${PintoLang.달_전.getLang()}"
                        else "${month/12}${PintoLang.년_전.getLang()}"
                    }
                }
            }
        }
    }

/**
 * Reads the Int as seconds since the epoch at UTC+9 and formats the time of day, so 0 gives 09:00
 * and 3600 gives 10:00.
 */
fun Int.분에서_시간분() =
    LocalDateTime.ofEpochSecond(this.toLong(),0, ZoneOffset.ofHours(9)).toLocalTime()
        .format(DateTimeFormatter.ofPattern("HH:mm"))!!

/**
 * Takes epoch milliseconds, drops the part below a second, and formats HH:mm at UTC+9.
 */
fun Long.calcTimeWithHourAndMinute() =
    LocalDateTime.ofEpochSecond(this/1000,0, ZoneOffset.ofHours(9)).toLocalTime()
        .format(DateTimeFormatter.ofPattern("HH:mm"))!!

/**
 * Negative values give an empty string; otherwise only the largest whole unit is kept, with the
 * remainder truncated, so 90061 gives 1일 and 3599 gives 59분.
 */
fun Int.secondToString():String {
    val value= this
    return when {
        value<0-> {
            ""
        }
        // day
        value >= 60*60*24 -> {
            val rs = value / (60*60*24)
            "${rs}일"
        }
        // hour
        value >= 60*60 -> {
            val rs = value / (60*60)
            "${rs}시간"
        }
        // min
        value >= 60 -> {
            val rs = value / 60
            "${rs}분"
        }
        else -> {
            "${value}초"
        }
    }
}

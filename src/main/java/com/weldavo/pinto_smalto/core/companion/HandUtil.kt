/*
 * Top-level helpers shared across the app: they format byte sizes, epoch timestamps and large
 * counts as text, attach Korean particles, log through Timber, convert between sparse arrays and
 * hash maps, show toasts and enqueue Retrofit calls. All toasts go through one mutable mainToast,
 * so each new message cancels the one before it. The Retrofit helpers send transport failures to
 * toastNetworkErr or to a failure lambda from the caller, and they ignore unsuccessful HTTP
 * responses.
 */
package com.weldavo.pinto_smalto.core.companion

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorSpace
import android.net.Uri
import android.app.WallpaperColors
import android.widget.Toast
import androidx.collection.LongSparseArray
import androidx.collection.SparseArrayCompat
import androidx.compose.material3.SnackbarResult
import com.weldavo.pinto_smalto.core.lang.PintoLang
import java.text.Normalizer
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

// 파일 사이즈 보여주는 용도
fun Int.showFileSize() = this.toLong().showFileSize()
/**
 * Each branch shifts down one unit, and dividing by 102.4 gives tenths of the next unit. For
 * example, 1,610,612,736 bytes shr 20 is 1536, 1536/102.4 is 15, and 15/10 gives "1.5GB". The
 * thresholds use strict >, so exactly 1 GB shows as "1024.0MB", and anything under 1 KB shows as
 * "0.0MB".
 */
fun Long.showFileSize() = when {
    this > 1024 * 1024 * 1024 * 1024L -> "${kotlin.math.round(shr(30) / 102.4) / 10}TB"
    this > 1024 * 1024 * 1024L -> "${kotlin.math.round(shr(20) / 102.4) / 10}GB"
    else -> "${kotlin.math.round(shr(10) / 102.4) / 10}MB"
}
// 타임스탬프를 날짜형식으로
// 날짜+시간까지
fun Long.toDateWithTime(pattern: String = "yyyy-MM-dd HH:mm") = toDate(pattern)
// 날짜만 (한국 시간 기준)
fun Long.toDate(pattern: String = "yyyy.MM.dd") = DateTimeFormatter.ofPattern(pattern).format(
    LocalDateTime.ofEpochSecond(
    this/1000,
    0,
    ZoneOffset.ofHours(9))
)

/**
 * Like toDate, the receiver is taken as epoch milliseconds, and the remainder below one second is
 * dropped. It is formatted at a fixed UTC+9 offset whatever the device zone is, so the default
 * pattern gives the two-digit day of the month.
 */
fun Long.toDay(pattern: String = "dd") = toDate(pattern)
// 현재시간과의 날짜 차이
fun Long.calcLimitDay() = ChronoUnit.DAYS.between(
    LocalDateTime.now(),
    Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDateTime())


fun Any.log() = this.toString().log()
fun Any.log(name: String) = this.toString().log(name)
/**
 * A null value is logged as the text "null".
 */
fun log(value: Any?, head: String = "", caller: String = "마체테") = value.toString().log(head, caller)
fun String.log(head: String = "", name: String = "마체테") {
    Timber.i("[${name}] $head : $this")
}

/**
 * The flag is true when the last syllable decomposes to two jamo, which means it has no final
 * consonant. So "철수" with by 0 gives "철수야". Any other by value leaves the text unchanged. An empty
 * receiver throws from last().
 */
fun String.checkKoreanFinalConsonant(by: Int): String {
    val c: Char = this.last()
    val hasFinalConsonant = Normalizer.normalize(c.toString(), Normalizer.Form.NFD).length == 2
    val by: Any = when(by) {
        0 -> if (hasFinalConsonant) '야' else '아'
        1 -> if (hasFinalConsonant) '가' else '이'
        2 -> if (hasFinalConsonant) '를' else '을'
        else -> ""
    }
    return "$this$by"
}

// 변경할 숫자 길이 보여주기
fun Int.changeNumberLength() = this.toLong().changeNumberLength()
/**
 * Values keep one decimal place after rounding. 35,000 gives "3.5만" in Korean and "35.0K"
 * otherwise; 123,456,789 gives "1.2억". Negative numbers fall through and are printed as they are.
 */
fun Long.changeNumberLength(): String {
    // 한국어라면
    if (Locale.getDefault().getISO3Language() == "kor")
        return when {
            this >= 100000000 -> "${kotlin.math.round(this / 10_000_000.0) / 10}억"
            this >= 10000 -> "${kotlin.math.round(this / 1000.0) / 10}만"
            else -> this.toString()
        }
    else
        return when {
            this >= 1000000 -> "${kotlin.math.round(this / 100_000.0) / 10}M"
            this >= 1000 -> "${kotlin.math.round(this / 100.0) / 10}K"
            else -> this.toString()
        }
}


// 해시맵
fun <T> SparseArrayCompat<T>.toMap(): HashMap<Int, T> {
    val map = hashMapOf<Int, T>()
    // Keys in a sparse array are unique, so no map entry is overwritten.
    repeat(this.size()) {
        map[this.keyAt(it)] = this.valueAt(it)
    }
    return map
}

fun <T> LongSparseArray<T>.toMap(): HashMap<Long, T> {
    val map = hashMapOf<Long, T>()
    repeat(this.size()) {
        map[this.keyAt(it)] = this.valueAt(it)
    }
    return map
}

fun <T> HashMap<Int, T>.toSparseArray(): SparseArrayCompat<T> {
    val spa = SparseArrayCompat<T>()
    this.forEach { (k, v) ->
        spa.put(k, v)
    }
    return spa
}

fun <T> HashMap<Long, T>.toLongSparseArray(): LongSparseArray<T> {
    val spa = LongSparseArray<T>()
    this.forEach { (k, v) ->
        spa.put(k, v)
    }
    return spa
}

/**
 * Created when the file loads, using CXT. It is replaced on every toast call so the previous toast
 * can be cancelled.
 */
var mainToast = Toast.makeText(CXT, "", Toast.LENGTH_SHORT)
// 이전 토스트를 취소하고 새로 띄움
fun String.toast(head: String = ""): Unit {
    // Launching on Dispatchers.Main lets callers on background threads show toasts. With an empty
    // head, the text starts with a space.
    CoroutineScope(Dispatchers.Main).launch {
        mainToast.cancel()
        mainToast = Toast.makeText(CXT, "$head ${this@toast}", Toast.LENGTH_SHORT)
        mainToast.show()
    }
}
fun toast(text: String) = text.toast()

fun toastNetworkErr() {
    // Used as the failure toast by enqSimple and enqNullable.
    PintoLang.오류.toast()
}

// 예외와 스택트레이스를 로그로 남기기
fun logErr(e: Exception, head: String = "") {
    // Each stack frame is logged as its own line under the default name.
    e.log(head)
    for (ss in e.stackTrace)
        ss.log()
}

/**
 * Each RGB component of the bitmap's primary color is inverted within 0..1 in the same color
 * space. For example, (0.2, 0.6, 1.0) becomes (0.8, 0.4, 0.0).
 */
fun Bitmap.getCompColor(alpha: Float = 1f): Color {
    val cc = WallpaperColors.fromBitmap(this).primaryColor
    val cl = 1f
    return Color.valueOf(cl - cc.red(), cl - cc.green(), cl - cc.blue(), alpha,
        cc.colorSpace
    )
}


// 성능 체크하기
fun runningTimeCheck(workName: String = "", unit:()->Unit) {
    // Wall-clock time of unit is shown as a toast, not logged.
    val startTime = System.currentTimeMillis()
    unit()
    "${(System.currentTimeMillis()-startTime)}밀리초".toast("$workName 실행시간 테스트")
}

/**
 * isO3Country can throw for some locales; those are skipped. Locale.ENGLISH is returned when no
 * country matches.
 */
fun String.sgetLocaleFromISO3Country(): Locale {
    Locale.getAvailableLocales().forEach {
        try {
            if (this == it.isO3Country) return it
        } catch (e: Exception) {}
    }
    return Locale.ENGLISH
}

/**
 * Quotes, backslashes, newlines and braces get a backslash, so a"b{ becomes a\"b\{. Other control
 * characters pass through unchanged.
 */
fun String.addSlashes(): String {
    val sb = StringBuilder()
    for (element in this) {
        val c = element
        when (c) {
            '"' ->  sb.append("\\\"")
            '\'' -> sb.append("\\'")
            '\\' -> sb.append("\\\\")
            '\n' -> sb.append("\\n")
            '{' -> sb.append("\\{")
            '}' -> sb.append("\\}")
            else -> sb.append(c)
        }
    }
    return sb.toString()
}

/**
 * 성공 콜백만 있을 때
 * 성공하고 body 가 있으면 성공 콜백 실행
 */
fun <T> Call<T>.enqSimple(unit: (body: T) -> Unit = {}) {
    // A non-2xx response or a null body is dropped silently; only a transport failure shows a
    // toast.
    this.enqueue(object: Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful)
                response.body()?.also { body -> unit(body) }
        }
        override fun onFailure(call: Call<T>, t: Throwable) {
            toastNetworkErr()
        }
    })
}

/**
 * body 가 null 일 수 있는 경우
 * 성공만 하면 성공 콜백 실행
 */
fun <T> Call<T>.enqNullable(unit: (body: T?) -> Unit = {}) {
    this.enqueue(object: Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful)
                unit(response.body())
        }
        override fun onFailure(call: Call<T>, t: Throwable) {
            toastNetworkErr()
        }
    })
}

/**
 * 성공 실패 둘 다 있는 경우
 * body null 은 허용 안 함.
 */
fun <T> Call<T>.enq(onSuccess: (body: T) -> Unit, onFailure: ((t: Throwable) -> Unit)) {
    // An unsuccessful response or a null body runs neither callback; onFailure only sees transport
    // errors.
    this.enqueue(object: Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful && response.body() != null)
                onSuccess(response.body()!!)
        }
        override fun onFailure(call: Call<T>, t: Throwable) =
            onFailure(t)
    })
}

// The call as the first argument: the same as the extensions above (other JVM names, as their signatures match).
@JvmName("enqSimpleOf")
fun <T> enqSimple(call: Call<T>, unit: (body: T) -> Unit = {}) = call.enqSimple(unit)
@JvmName("enqNullableOf")
fun <T> enqNullable(call: Call<T>, unit: (body: T?) -> Unit = {}) = call.enqNullable(unit)
/**
 * err defaults to a no-op, so failures can go unnoticed here.
 */
@JvmName("enqOf")
fun <T> enq(call: Call<T>, ok: (body: T) -> Unit, err: (t: Throwable) -> Unit = {}) = call.enq(ok, err)

val Uri.isEmpty: Boolean
    get() = this == Uri.EMPTY

/**
 * 랜덤하게 실행
 */
fun randomRun(num:Int, unit:()->Unit) {
    // nextInt(num) returns 0..num-1, so unit runs with probability 1/num. num of 1 always runs it,
    // and num of 0 or less throws.
    if (Random.nextInt(num) == 0)
        unit()
}

fun snackBar(scope: CoroutineScope, snackbar: suspend ()->SnackbarResult,
             onAction: ()->Unit, onDismissed: ()->Unit = {}) {
    scope.launch {
        // snackbar() suspends until the user acts or the snackbar is dismissed. The two enum
        // values make this when exhaustive.
        when(snackbar()) {
            SnackbarResult.ActionPerformed -> onAction()
            SnackbarResult.Dismissed -> {
                scope.log("스낵바 off")
                onDismissed()
            }
        }
    }
}

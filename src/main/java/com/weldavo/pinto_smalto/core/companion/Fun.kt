/*
 * Gathers app-wide top-level helpers: one shared Json instance used by encJson and decJson, number
 * and colour formatting, cache and storage clearing, and input checks. The checks show a PintoLang
 * toast and return early instead of running the callback they were given. The value -10000 marks
 * "empty" in both isEmpty and getThumbFromWebAddr.
 */
package com.weldavo.pinto_smalto.core.companion

import android.content.Context
import android.graphics.BitmapFactory
import android.util.TypedValue
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import coil.imageLoader
import com.android.billingclient.api.ProductDetails
import coil.ImageLoader
import coil.memory.MemoryCache
import com.firebase.ui.auth.AuthUI
import com.weldavo.pinto_smalto.core.bean.model.game.ModelPage
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.enums.Opt
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.PintoFileLocal
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.room.PintoDataBase
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.utils.audio.cache.AudioCacheSingleTon
import com.weldavo.pinto_smalto.update.findActivity
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializer

val jsonMachine = Json {
    jsonMachineConfig()
}
/**
 * The property jsonMachine already compiles to a getter named getJsonMachine, so this function
 * needs a different JVM name to avoid a clash.
 */
@JvmName("jsonMachineOf")
fun getJsonMachine() = jsonMachine

/**
 * Unknown keys of the server's JSON are skipped, and defaults are written, so both sides read each other.
 */
fun JsonBuilder.jsonMachineConfig() {
    ignoreUnknownKeys = true
    encodeDefaults = true
    // Null or unknown enum input for a non-null field that has a default is replaced by that
    // default instead of failing.
    coerceInputValues = true
}

/**
 * The value is widened to Long first so that this*100 cannot overflow an Int.
 */
fun Int.calcPercent(max:Int):String{
    return this.toLong().calcPercent(max.toLong())
}
fun Long.calcPercent(max:Long):String{
    // Integer division truncates, so 1 of 3 gives "33%"; a zero max gives "0%" instead of dividing
    // by zero.
    return if(max==0L) "0%" else "${(this*100)/max}%"
}
fun ByteArray.toByteBuffer(): ByteBuffer {
    val buffer = ByteBuffer.allocate(size)
    buffer.put(this)
    // flip sets the limit to size and the position to 0, so a reader sees every byte that was just
    // put.
    buffer.flip()
    return buffer
}
fun Float.dp() = this.dpf().toInt()
/**
 * Converts using the display metrics of the global CXT; dp() then truncates, so 1.5 at density
 * 2.75 gives 4.125 and then 4.
 */
fun Float.dpf() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,this,CXT.resources.displayMetrics)

/**
 * Walks the tree depth-first, deleting files and then each directory once its contents are gone; a
 * missing path does nothing.
 */
fun File.deleteAll(){
    if(exists()){
        listFiles().forEach{
            if(it.isFile)it.delete()
            else it.deleteAll()
            delete()
        }
        delete()
    }
}

/**
 * The reified T picks the serializer at compile time, and the shared jsonMachine config applies to
 * both directions.
 */
inline fun <reified T> T.encJson():String = jsonMachine.encodeToString(serializer(), this)
inline fun <reified T> String.decJson():T = jsonMachine.decodeFromString(serializer(), this)

/**
 * An ordinal outside Opt's range throws ArrayIndexOutOfBoundsException.
 */
fun findEnumOpt(ordinal: Int): Opt = Opt.values()[ordinal]

/**
 * Dark text only when all three channels exceed the threshold: white (1, 1, 1) gives 검은글씨, while
 * (1, 1, 0.5) gives 흰글씨.
 */
fun Color.getFontColor(value:Float = 0.7f): PintoColor = if(this.red>value&&this.green>value&&this.blue>value) PintoColor.검은글씨 else PintoColor.흰글씨

/**
 * 1000 shows as "label(999+)", but 999 stays "label(999)".
 */
fun Int.checkOver999(label: PintoLang = PintoLang.공백):String = "${label()}(${if(this > 999) "999+" else this})"

fun Long.getThumbFromWebAddr(): Any = if(this == -10000L) emptyBmp else PintoFile.리소스.getUrl(this)

/**
 * false maps to null, not 0; toInt below gives 0.
 */
fun Boolean.toIntOrNull(): Int? = if(this) 1 else null

fun <K,V> Map<out K, V>.toHashMap(): HashMap<K, V> = HashMap<K,V>().also { it.putAll(this) }

/**
 * Only digits are accepted, so signs and spaces fail; a number beyond Long range makes
 * toLongOrNull return null, which yields false.
 */
fun String.checkNumberAndRange(maxValue: Long = 9000000000000000L): Boolean {
    if (isBlank()) return false
    forEach { if(!it.isDigit()) return false }
    return (toLongOrNull() ?: return false) <= maxValue
}

fun clearData(context: Context, dataStoreManager: DataStoreManager){
    // Runs on the IO dispatcher. Sign-out, preferences, database, files, image caches and audio
    // cache are cleared in that order, and the activity is finished last; if no activity is found,
    // nothing is finished.
    CoroutineScope(Dispatchers.IO).launch {
        AuthUI.getInstance().signOut(context)
        dataStoreManager.clear()
        PintoDataBase.getInstance(context).clearAllTables()
        context.filesDir.deleteAll()
        context.imageLoader.memoryCache?.clear()
        context.imageLoader.diskCache?.clear()
        AudioCacheSingleTon.clearCache(context)
        context.findActivity()?.finish()
    }
}


/**
 * For each URL, drops the memory-cache entry under that key and the disk-cache entry, logging the
 * state before and after.
 */
fun ImageLoader.removeCache(vararg url: String) {
    url.forEach {
        memoryCache?.apply {
            this.keys.log("메모리 캐시 삭제 전")
            this.remove(MemoryCache.Key(it))
            this.keys.log("메모리 캐시 삭제 후")
        }

        diskCache?.apply {
            this.size.log("디스크 캐시 크기 삭제 전")
            this.remove(it)
            this.size.log("디스크 캐시 크기 삭제 후")
        }

    }
}

fun String.글자_길이_확인(condition:Int, unit:()->Unit) = if(length<=condition) unit() else PintoLang.글자_제한.toast()
/**
 * The extension and this function have the same JVM signature, with the receiver as the first
 * parameter, so one needs another JVM name.
 */
@JvmName("글자_길이_확인Of")
fun 글자_길이_확인(str: String, condition: Int, unit: () -> Unit) = str.글자_길이_확인(condition, unit)

fun <T> SnapshotStateList<T>.clearAndAddAll(list:List<T>){
    // One change: a list replaced from a server's answer (which a JVM host gives off the main
    // thread) is never seen empty half-way by a screen that draws it.
    Snapshot.withMutableSnapshot {
        clear()
        addAll(list)
    }
}

fun <K, V> SnapshotStateMap<K, V>.clearPutAll(s:List<Pair<K, V>>){
    clear()
    putAll(s)
}

/**
 * Stored gem values are tenfold: 25 shows "2", and 1 to 9 or any negative value shows "0". A zero
 * with convertFreeStr shows the 무료 text.
 */
fun Int.calcGemForUI(convertFreeStr:Boolean = false):String = if(this == 0 && convertFreeStr) PintoLang.무료() else if(this >= 10) "${this/10}" else "0"
fun chkUseCast(castKey: Long,em: ModelSave, callback:()-> Unit){ chkKeyByAllEpi(castKey, em, callback) { o, s -> if(o==Opt.등장인물){ s.toLong() }else -1L } }
fun chkUseEvent(eventKey: Long,em: ModelSave, callback:()-> Unit){ chkKeyByAllEpi(eventKey, em, callback) { o, s -> if(o==Opt.이벤트){ s.toLong() }else -1L } }

/**
 * The inline forEach lets return leave the whole function, so the first page option whose mapped
 * key matches shows a toast and skips callback. Option strings are read with toLong, so a
 * non-numeric string throws.
 */
fun chkKeyByAllEpi(key:Long, em: ModelSave, callback:()-> Unit, chkUnit: (Opt, String)-> Long ){
    em.episode.values.forEach { sceneData ->
        sceneData.modelPages.forEach { page ->
            page.opt.forEach { (ordinal, str) ->
                if(chkUnit(Opt.values()[ordinal], str) == key){
                    PintoLang.삭제할_수_없습니다_사용중.toast()
                    return
                }
            }
        }
    }
    callback()
}

fun buildStringWithGem(donationGem:Int,text:String):String = "${donationGem.calcGemForUI()} ${PintoLang.젬()} $text"

fun validationSceneTitle(sceneTitle:String="",sceneTitleList:List<String> = listOf()):Boolean{
    if(sceneTitle.isBlank()){
        PintoLang.씬_제목_입력.toast()
        return false
    }
    // The comparison is exact and case-sensitive.
    sceneTitleList.forEach{if(it == sceneTitle){
        PintoLang.씬_제목_중복.toast()
        return false
    }}
    return true
}

/**
 * The hex round trip turns the signed Int into its unsigned value, for example -1 into 4294967295.
 * Alpha is then forced to 1.
 */
fun Int.toComposeColor():Color = Color(this.toUInt().toString(16).toLong(16)).copy(alpha = 1f)
suspend fun Job.joinAndCancel(){ this.join(); this.cancel(); }
fun getProfile(usrKey: Long): Any {
    val file = PintoFileLocal.프로필_사진.getFileOrNull(usrKey)
    // A saved local picture wins; otherwise the remote URL is returned for the image loader.
    if(file != null && file.exists()) return BitmapFactory.decodeFile(file.absolutePath)
    return PintoFile.작가_얼굴.getUrl(usrKey)
}
/**
 * Removing through the iterator avoids ConcurrentModificationException and keeps only the entry
 * for key.
 */
fun <K,V> HashMap<K,V>.clearWithout(key:K) { iterator().also { while (it.hasNext()) if(it.next().key != key) it.remove() } }
@Composable
fun ImageVector.use(color:PintoColor = PintoColor.기본) = this.run { Icon(this, this.name, tint = color()) }
@Composable
@JvmName("useOf")
fun use(imageVector: ImageVector, color: PintoColor = PintoColor.기본) = imageVector.use(color)
/**
 * Both branches are evaluated before the call.
 */
fun <T> Boolean.b_b(ifTrue: T, ifFalse: T) = if (this) ifTrue else ifFalse

/** The price of a one-time product as the store formats it. */
fun ProductDetails.getFormattedPrice() = oneTimePurchaseOfferDetails?.formattedPrice

/** A store product's title without the app name the store appends in brackets. */
fun String.cutString() = substringBefore(" (")
/**
 * Inside run, this is the Opt, so the page's map, which is keyed by ordinal, needs
 * this@optContain.
 */
fun ModelPage.optContain(opt:Opt) = opt.run { this@optContain.opt.containsKey(this.ordinal) }


/**
 * Every key must be positive; an empty list passes.
 */
fun checkKey(vararg keys: Long): Boolean {
    for(i in keys) if(i<=0) return false
    return true
}

fun checkKey(vararg keys: Long, onCallback: ()-> Unit) {
    if (checkKey(*keys)) onCallback()
}
/**
 * Shares the JVM signature (long[]) with the vararg checkKey, hence the rename.
 */
@JvmName("checkKeyOf")
fun LongArray.checkKey() = checkKey(*this)

fun checkKey(keys: List<Long>, onCallback: ()-> Unit){ for (i in keys) if(i<=0) return; onCallback() }
fun checkKey(keys: List<Long>): Boolean { for (i in keys) if (i <= 0) return false; return true }

@Deprecated(message = "보석의 연산은 DB 기준에 따라야 합니다.", level = DeprecationLevel.WARNING, replaceWith = ReplaceWith(expression = "gem * 10"))
fun calcGemForServer(gem:Int):Int = gem * 10
fun Int.isEmpty():Boolean = this == -10000
fun Long.isEmpty():Boolean = this == -10000L
fun Int.toBoolean(): Boolean = this != 0
fun Boolean.toInt(): Int = if (this) 1 else 0
/**
 * parseColor accepts #RRGGBB or #AARRGGBB and throws on anything else; any alpha given is dropped,
 * so "#80FF0000" becomes opaque red.
 */
fun String.toComposeColor(): Color = android.graphics.Color.parseColor(this).toComposeColor()

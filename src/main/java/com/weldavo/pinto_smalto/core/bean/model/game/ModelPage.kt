/*
 * Holds a page's talk, its choices and an option map whose keys are Opt ordinals and whose values
 * are JSON strings. optGet and optGetOrNull decode those strings through jsonMachine, and deepCopy
 * builds fresh maps so a copy can be edited apart from this page.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import com.weldavo.pinto_smalto.core.bean.bean.screen.GameScreen
import com.weldavo.pinto_smalto.core.companion.jsonMachine
import com.weldavo.pinto_smalto.core.companion.optContain
import com.weldavo.pinto_smalto.core.companion.toHashMap
import com.weldavo.pinto_smalto.core.enums.Opt
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
data class ModelPage(
    var talk: ModelTalk = ModelTalk(),
    val choice: HashMap<Long, ModelChoice> = hashMapOf(),
    val opt: HashMap<Int, String> = hashMapOf()
){

    /**
     * Choices pass through each value's copy(); opt values are immutable strings, so the new map
     * shares them.
     */
    fun deepCopy(): ModelPage{
        val c: HashMap<Long, ModelChoice> = hashMapOf()
        val o: HashMap<Int, String> = hashMapOf<Int, String>().apply { putAll(this@ModelPage.opt) }
        choice.forEach{ (k, v) -> c[k] = v.copy() }
        return ModelPage(talk.copy(), c, o)
    }

    fun getCopiedOpt() = opt.filter { (k, _) -> Opt.isCopyKey(k) }.toHashMap()

    /**
     * Reordering Opt shifts the stored keys; getValue throws if the option is absent, while
     * optGetOrNull returns null instead.
     */
    inline fun <reified T : Any> optGet(opt: Opt): T{
        val v = this.opt.getValue(opt.ordinal)
        return jsonMachine.decodeFromString(jsonMachine.serializersModule.serializer<T>(), v)
    }

    inline fun <reified T> optGetOrNull(opt: Opt): T?{
        val v = this.opt[opt.ordinal] ?: return null
        return jsonMachine.decodeFromString(jsonMachine.serializersModule.serializer<T?>(), v)
    }

    /**
     * Runs onCheck only if optContain rejects both opt and Opt.초기화 and the matching screen slot
     * holds -10000; other Opt values do nothing.
     */
    fun checkEmptyScreenOpt(nowScreen: GameScreen, opt: Opt, onCheck: () -> Unit) {
        if(!optContain(opt) && !optContain(Opt.초기화))
            when(opt){
                Opt.배경 ->
                    if(nowScreen.bgr.key == -10000L) onCheck()
                Opt.캐릭터_좌 ->
                    if(nowScreen.bodies.body1.bodyResId == -10000L) onCheck()
                Opt.캐릭터_우 ->
                    if(nowScreen.bodies.body2.bodyResId == -10000L) onCheck()
                else -> {}
            }
    }
}

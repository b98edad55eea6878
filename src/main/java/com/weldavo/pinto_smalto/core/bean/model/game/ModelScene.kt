/*
 * Serializable scene with a localized default title and a page list that starts with one default
 * page.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import com.weldavo.pinto_smalto.core.lang.PintoLang
import kotlinx.serialization.Serializable

@Serializable
data class ModelScene(
    val title: String = PintoLang.getLang(PintoLang.메인_씬),
    val modelPages: ArrayList<ModelPage> = arrayListOf(ModelPage())

) {

    fun deepCopy(): ModelScene {
        // Builds a fresh list from each page's deepCopy, so the copy never shares this scene's
        // list.
        val newModelPages = ArrayList<ModelPage>()
        modelPages.forEach {
            newModelPages.add(it.deepCopy())
        }
        return ModelScene(
            title,
            newModelPages
        )
    }
}

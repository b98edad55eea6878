/*
 * Keeps one snapshot of a ModelSave, with its episode map rebuilt from each scene's deepCopy, and
 * compares the episode maps of later saves against it.
 */
package com.weldavo.pinto_smalto.core.bean.model.game

import com.weldavo.pinto_smalto.core.companion.log

data class CachedEpiModel(
    private var cachedEpiModel: ModelSave? = null,
) {
    fun cache(other: ModelSave) {
        val newMap = HashMap<Int, ModelScene>()
        other.episode.forEach { (key, value) ->
            newMap[key] = value.deepCopy()
        }
        cachedEpiModel = other.copy(episode = newMap)
    }

    private fun same(other: ModelSave): Boolean? {
        return cachedEpiModel?.let {
            val same = it.episode == other.episode
            log(same, "에피소드 똑같음?")
            same
        }
    }

    fun initCacheEpi(em: ModelSave) {
        // Clearing first leaves the field null, so the isNull check passes and cache always runs.
        clear()
        if (isNull()) {
            cache(em)
        }
    }

    fun checkCachedEpi(other: ModelSave): Boolean {
        // Null means nothing is cached yet, so the save is stored and false is returned. Otherwise
        // the result is true when the episodes differ, and the snapshot is not replaced.
        when (val isSame: Boolean? = same(other)) {
            null -> initCacheEpi(other)
            else -> return !isSame
        }
        return false
    }

    private fun isNull() = cachedEpiModel == null

    fun clear() {
        cachedEpiModel = null
    }

    fun model() = cachedEpiModel
}

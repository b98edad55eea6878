/*
 * Gathers resource keys and tags for an item to sell, each exposed as a StateFlow. Each change
 * sets a new or caller-supplied list rather than editing the published one, and uploadItem sends a
 * ModelProUp on an IO coroutine.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.lifecycle.ViewModel
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProUp
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.di.interf.RepoAsset
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VmShopSell @Inject constructor(val repoAssetImpl: RepoAsset) : ViewModel() {
    private val _resKey: MutableStateFlow<ArrayList<Long>> =
        MutableStateFlow(arrayListOf())
    private val _tags = MutableStateFlow(arrayListOf<String>())

    val resKey: StateFlow<ArrayList<Long>>
        get() = _resKey
    val tags: StateFlow<ArrayList<String>>
        get() = _tags

    /**
     * Mutates the passed list by appending the existing keys after the new ones, dropping any
     * equal to -10000, so new keys come first.
     */
    fun addResKey(keys: ArrayList<Long>) {
        keys.addAll(
            resKey.value
                .filter { it != -10000L }
        )
        _resKey.value = keys
    }

    /**
     * Also mutates the argument, putting new tags ahead of the saved ones.
     */
    fun saveTags(tag: ArrayList<String>) {
        tag.addAll(tags.value)
        _tags.value = tag
    }

    fun deleteTag(index: Int) {
        // Copies before removing, so the published list is not edited in place. An index outside
        // the list throws.
        ArrayList<String>().run {
            addAll(tags.value)
            removeAt(index)
            _tags.value = this
        }
    }

    fun clear() {
        _tags.value = arrayListOf()
        _resKey.value = arrayListOf()
    }

    fun uploadItem(model: ModelProUp) {
        CoroutineScope(Dispatchers.IO).launch {
            repoAssetImpl.상점_판매하기(
                model
            ).enqSimple()
        }

    }

    fun deleteResbyIndex(index:Int){
        ArrayList<Long>().run {
            addAll(_resKey.value)
            removeAt(index)

            _resKey.value = this
        }
    }
}

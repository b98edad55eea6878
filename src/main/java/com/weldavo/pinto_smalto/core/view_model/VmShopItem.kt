/*
 * Holds one shop item as a StateFlow. setShopItem fetches the item by key from the search
 * repository, publishes the result and navigates to the 상품_상세 stage. clearShopItem resets the item
 * to an empty ModelPro.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.lifecycle.ViewModel
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.companion.checkKey
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.enums.Stage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class VmShopItem @Inject constructor(
    private val repoSearchImpl: RepoSearch
) : ViewModel() {
    private val _shopItem = MutableStateFlow(ModelPro())
    val shopItem: StateFlow<ModelPro> = _shopItem

    fun setShopItem(proKey: Long, needBuy: Boolean = true) {
        // Keys rejected by checkKey make no request and leave the current item as it is.
        if (checkKey(proKey)) {
            repoSearchImpl.상점_아이템_낱개(proKey)
                .enqSimple { mp ->
                    _shopItem.update { mp }
                    Stage.상품_상세.navy()
                }
        }
    }

    fun clearShopItem() {
        _shopItem.update {
            ModelPro()
        }
    }
}

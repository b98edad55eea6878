/*
 * Holds the user's 구매, 찜 and 판매 history lists as three state flows, each exposed read-only.
 * getHistoryList fetches the first page of one list for a category and replaces that flow's value
 * when the call answers. deleteItem removes an entry locally by proKey without contacting the
 * repository.
 */
package com.weldavo.pinto_smalto.core.view_model

import androidx.lifecycle.ViewModel
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMyBuy
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMyLike
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProMySell
import com.weldavo.pinto_smalto.core.companion.enqSimple
import com.weldavo.pinto_smalto.core.di.interf.RepoSearch
import com.weldavo.pinto_smalto.core.enums.HistoryType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class VmHistoryList @Inject constructor(
    private val repoSearchImpl: RepoSearch,
) : ViewModel() {
    private val _purchased: MutableStateFlow<ArrayList<ModelProMyBuy>> = MutableStateFlow(arrayListOf())
    private val _sold: MutableStateFlow<ArrayList<ModelProMySell>> = MutableStateFlow(arrayListOf())
    private val _liked: MutableStateFlow<ArrayList<ModelProMyLike>> = MutableStateFlow(arrayListOf())
    val purchased: StateFlow<ArrayList<ModelProMyBuy>> get() = _purchased
    val sold: StateFlow<ArrayList<ModelProMySell>> get() = _sold
    val liked: StateFlow<ArrayList<ModelProMyLike>> get() = _liked
    /**
     * The page index is fixed at 0, so each call overwrites the list with the first page rather
     * than appending to it.
     */
    fun getHistoryList(cat: Int, htype: HistoryType) {
        when (htype) {
            HistoryType.구매 -> {
                repoSearchImpl.구매목록_불러오기(cat, 0).enqSimple { list ->
                    _purchased.update { list }
                }
            }

            HistoryType.찜 -> {
                repoSearchImpl.찜목록_불러오기(cat, 0).enqSimple { list ->
                    _liked.update { list }
                }
            }

            HistoryType.판매 -> {
                repoSearchImpl.판매목록_불러오기(cat, 0).enqSimple { list ->
                    _sold.update { list }
                }
            }
        }
    }

    fun deleteItem(htype: HistoryType, proKey: Long) {
        when (htype) {
            HistoryType.구매 -> {
                // A new list is built instead of changing the current one. StateFlow skips values
                // equal to the old one, and an in-place change would leave old and new as the same
                // object, so collectors would see no update.
                val newList = arrayListOf<ModelProMyBuy>()
                _purchased.update {
                    newList.addAll(it)
                    newList.apply {
                        // Removes every entry with this proKey. If none match, the copy equals the
                        // old list and no new value is emitted.
                        removeIf { it.proKey == proKey }
                    }
                }
            }

            // The 찜 and 판매 lists use the same copy-and-remove step.
            HistoryType.찜 -> {
                val newList = arrayListOf<ModelProMyLike>()
                _liked.update {
                    newList.addAll(it)
                    newList.apply {
                        removeIf { it.proKey == proKey }
                    }
                }
            }

            HistoryType.판매 -> {
                val newList = arrayListOf<ModelProMySell>()
                _sold.update {
                    newList.addAll(it)
                    newList.apply {
                        removeIf { it.proKey == proKey }
                    }
                }
            }
        }
    }
}

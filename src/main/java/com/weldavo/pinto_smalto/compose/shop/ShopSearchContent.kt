/*
 * Builds the shop search body from a SearchAppBar and the 상품들2 item list, linking both to
 * view-model loads launched on the given coroutine scope. A search calls loadShopItems with the
 * submitted keyword. When the list asks for more, it calls loadShopItemsMore with the page number
 * the list reports. Each request reads option, the adult flag and the text state when it fires, so
 * a change applies from the next request. Choosing an item passes it to vmShopItem.setShopItem.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.weldavo.pinto_smalto.compose.each.SearchAppBar
import com.weldavo.pinto_smalto.core.bean.model.EntitySearchKeywordType
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProKeyword
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProList2
import com.weldavo.pinto_smalto.core.enums.FreeType
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.utils.LoadingHelper
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmShopItem
import com.weldavo.pinto_smalto.core.view_model.VmShopItems
import com.weldavo.pinto_smalto.core.view_model.VmUser

import java.util.HashSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShopSearchContent(
    private val searchText: MutableState<String>,
    private val vmPlaza: VmPlaza,
    private val resType: ResType,
    private val shopItems: List<ModelProList2>,
    private val loadingUiState: LoadingHelper.LoadingUiState,
    private val boughtPros: HashSet<Long>,
    private val scope: CoroutineScope,
    private val vmShopItems: VmShopItems,
    private val option: MutableState<FreeType>,
    private val vmUser: VmUser,
    private val page: Int,
    private val vmShopItem: VmShopItem,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Clearing the history deletes only the saved keywords of type 상품 through vmPlaza.
        SearchAppBar(
            searchText = searchText,
            searchedItems = vmPlaza.searchedItems,
            searchedItemsClear = { vmPlaza.검색_기록_삭제(EntitySearchKeywordType.상품) },
            onSearch = {
                scope.launch {
                    // type carries the ordinal of the chosen FreeType, so reordering the enum's
                    // entries changes the number sent. maxCount takes this class's page value, and
                    // no page argument is passed.
                    vmShopItems.loadShopItems(
                        ModelProKeyword(
                            type = option.value.ordinal,
                            keyword = it,
                            showAdult = vmUser.showAdultGame.value,
                            maxCount = page,
                        )
                    )
                }
            },
        )
        상품들2(
            cat = resType,
            pagingItem = shopItems,
            loadingUiState = loadingUiState,
            boughtPros = boughtPros,
            onLoadMore = {
                scope.launch {
                    // The keyword is read from searchText.value when more items are requested, not
                    // from the last submitted search. If the field was edited after searching, the
                    // extra page follows the new text. page is the value the list passes, and
                    // maxCount stays the constructor's page.
                    vmShopItems.loadShopItemsMore(
                        ModelProKeyword(
                            type = option.value.ordinal,
                            keyword = searchText.value,
                            showAdult = vmUser.showAdultGame.value,
                            page = it,
                            maxCount = page,
                        )
                    )
                }
            },
        ) { vmShopItem.setShopItem(it) }
    }
}

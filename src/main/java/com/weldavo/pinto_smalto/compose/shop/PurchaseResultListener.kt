/*
 * Callback that handles a purchase result code, and does nothing unless the code is the success
 * value. On success it records the bought pro key and saves a maker entry for each resource key on
 * the IO dispatcher. It then removes the item from the 찜 history and shows the purchase-complete
 * toast.
 */
package com.weldavo.pinto_smalto.compose.shop

import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProRes
import com.weldavo.pinto_smalto.core.enums.HistoryType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmHistoryList
import com.weldavo.pinto_smalto.core.view_model.VmResList
import com.weldavo.pinto_smalto.core.view_model.VmUser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseResultListener(
    private val vmHistoryList: VmHistoryList,
    private val item: ModelPro,
    private val vmUser: VmUser,
    private val keyToBuy: ArrayList<Long>,
    private val vmResList: VmResList,
    private val resToBuy: ArrayList<ModelProRes>
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // 100 means the purchase went through
        if(it == 100) {
            // This job is not awaited, so the history delete and the toast run before the saves
            // finish.
            CoroutineScope(Dispatchers.IO).launch {
                vmUser.dataStoreManager.addBoughtProKeys(item.proKey)
                // keyToBuy and resToBuy are paired by index, so resToBuy must be at least as long
                // as keyToBuy or the indexing throws.
                keyToBuy.forEachIndexed { index, resKey ->
                    vmResList.saveResMaker(
                        resKey,
                        item.cat,
                        resToBuy[index].title,
                        item.makerKey
                    )
                }
            }
            vmHistoryList.deleteItem(HistoryType.찜, item.proKey)
            PintoLang.구매_완료.toast()
        }
    }
}

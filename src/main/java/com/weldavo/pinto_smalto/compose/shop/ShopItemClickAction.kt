/*
 * Adapts a Long-keyed click handler into a no-argument callback for one model.
 */
package com.weldavo.pinto_smalto.compose.shop

import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProList2

internal class ShopItemClickAction(
    private val onClickItem: (Long) -> Unit,
    private val model: ModelProList2,
): () -> Unit {
    override fun invoke() {
        // Sends the item's proKey, not the model itself, so the handler works only with the key.
        onClickItem.invoke(model.proKey)
    }
}

/*
 * Renders a single option button for a product, chosen by ownership. The maker gets a delete
 * button wired to ConfirmDeleteAction, and anyone else gets a report button wired to
 * BanProductAction. Both buttons use the same padding and the same fixed 139 by 45 dp size, and
 * both actions are built from isOptionOpen and the item.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.view_model.VmBan
import com.weldavo.pinto_smalto.core.view_model.VmHistoryList

@Composable
fun MakerOptionButton(
    item: ModelPro,
    um: UsrModel,
    isOptionOpen: MutableState<Boolean>,
    vmHistoryList: VmHistoryList,
    vmBan: VmBan,
) {
    // Ownership compares the product's makerKey with the current user's usrKey. Only an exact
    // match shows delete; any other user sees report.
    if (item.makerKey == um.usrKey)
        Button(
            onClick = ConfirmDeleteAction(isOptionOpen, vmHistoryList, item),
            modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 14.dp, bottom = 0.dp)
                .size(139.dp, 45.dp),
        ) {
            Text(text = stringResource(R.string.basic_delete))
        }
    else
        Button(
            onClick = BanProductAction(isOptionOpen, vmBan, item),
            modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 14.dp, bottom = 0.dp)
                .size(139.dp, 45.dp),
        ) {
            Text(text = stringResource(R.string.basic_report))
        }
}

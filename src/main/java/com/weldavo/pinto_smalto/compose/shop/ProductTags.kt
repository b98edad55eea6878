/*
 * Emits one rounded, tinted text chip for each entry in item.tag, with the tag text prefixed by a
 * hash sign.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelPro
import com.weldavo.pinto_smalto.core.enums.PintoColor

@Composable
fun ProductTags(item: ModelPro) {
    // The chips are emitted straight into the caller's layout with no wrapper, so the caller
    // decides how they are arranged. An empty tag list renders nothing.
    for (tag in item.tag) {
        PintoText(
            text = "#${tag}", modifier = Modifier
                .모서리_둥글게()
                .배경색(PintoColor.글색_연연_E9E9E9)
                .padding(horizontal = 5.dp, vertical = 3.dp), color = PintoColor.글색_연_9C9C9C
        )
    }
}

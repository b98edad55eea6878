/*
 * Two composables that stack a visual above a label in a clickable 50dp column. The first wraps an
 * icon resource in a 40dp circle, while the second draws any composable thumbnail the caller
 * supplies, unchanged. Both put 띄움_세로(5) between the visual and a label sized PintoDp.평문_10.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

// A round icon with a text label stacked below it in a clickable column.
@Composable
fun 둥근_아이콘과_라벨(
    ic: Int,
    label: PintoLang,
    clickAction: () -> Unit
) {
    // The whole column receives clickAction, so tapping either the icon or its label triggers it.
    Column(
        modifier = Modifier
            .width(50.dp)
            .클릭(clickAction),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clip comes before 배경색, so the background is painted only inside the circle, not in
        // the square corners.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .배경색(PintoColor.배경_투명_White),
            contentAlignment = Alignment.Center
        ) {
            PintoIcon(
                ic,
                color = PintoColor.글색_통_7B7B7B
            )
        }
        띄움_세로(5)
        아이템_라벨(label, size = PintoDp.평문_10)
    }
}

// A thumbnail with an optional text label stacked below it in a clickable column.
@Composable
fun 둥근_썸네일과_라벨(
    thumbNailUnit: @Composable () -> Unit,
    label: String? = null,
    clickAction: () -> Unit
) {
    // Same 50dp width and centring as the icon version, so both kinds line up in a row.
    Column(
        modifier = Modifier
            .width(50.dp)
            .클릭(clickAction),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        thumbNailUnit()
        띄움_세로(5)

        // With a null label the column ends after the 띄움_세로 call.
        label?.let {
            아이템_라벨(it, size = PintoDp.평문_10)
        }
    }
}

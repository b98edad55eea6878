/*
 * Builds one clickable horizontal row showing a views icon with the view count, then a speech icon
 * with the comment count, all tinted with one color.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.enums.PintoColor

@Composable
fun 조회수_댓글(modifier: Modifier, viewCnt: Int, comment: Int = 0, color: PintoColor, onClick: () -> Unit) {
    Row(modifier = 클릭(modifier = modifier, onClick = { onClick() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically) {
        PintoIcon(
            resId = R.drawable.ic_views,
            modifier = Modifier.Companion.size(24.dp)
                .padding(end = 4.dp),
            color = color
        )
        띄움_가로(2)
        """${viewCnt}""".PintoText(color = color)
        띄움_가로(14)
        PintoIcon(
            resId = R.drawable.ic_speech,
            modifier = Modifier.Companion.size(width = 20.29.dp, height = 17.72.dp)
                .padding(end = 5.dp),
            color = color
        )
        띄움_가로(2)
        """${comment}""".PintoText(color = color)
    }
}

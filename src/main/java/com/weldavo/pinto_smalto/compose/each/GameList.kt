/*
 * Draws one game card in a list: a 105dp-wide clickable column with the cover image, an optional
 * update badge over it, and the title beneath. 목록_게임 passes item.relLast to checkUpdateEpi, and
 * only when that returns true does it place EpiUpdateIcon over the cover. The cover URL comes from
 * item.workKey, and a bundled image stands in while it loads or if it fails.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameList
import com.weldavo.pinto_smalto.core.common.PintoTextTitle
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

// The composable that draws one game list entry, with its cover image, update badge
// and title, and the helpers that decide whether an update badge is shown and draw it.
@Composable
fun 목록_게임(
    item: ModelGameList,
    onClick: () -> Unit,
) {
    val iconUpdate = R.drawable.ic_thumbnail_up
    val iconUpdateColor = PintoColor.메인_컬러_FFAEAE

    Column(
        modifier = Modifier.width(105.dp).클릭 { onClick() },
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Box draws its children in order, so the badge added after the image sits on top of it,
        // pinned to the top-left corner.
        Box(
            modifier = Modifier.가로전체(150).모서리_둥글게(), contentAlignment = Alignment.TopStart
        ) {
            // 썸네일
            AsyncImage(
                model = PintoFile.게임_표지.getUrl(item.workKey),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.ic_basis_img_105x150),
                error = painterResource(R.drawable.ic_basis_img_105x150),
                contentScale = ContentScale.Crop
            )

            // relLast is read as epoch milliseconds, so a zero value maps to 1970 and never shows
            // the badge.
            if (checkUpdateEpi(item.relLast)) {
                EpiUpdateIcon(
                    iconUpdate, iconUpdateColor
                )
            }
        }

        5.띄움_세로()
        PintoTextTitle(
            title = item.title,
            size = PintoDp.제목_15,
            weight = FontWeight.Medium
        )
    }
}

// True when the release time lies within the last 24 hours.
fun checkUpdateEpi(relTime: Long): Boolean {
    // Both sides are compared as local date-times in the device zone; if it is 10:00 now, the
    // threshold is 10:00 the previous day, so a release at 10:01 then shows the badge and 09:59
    // does not.
    val threshold = LocalDateTime.now().atZone(ZoneId.systemDefault())
        .toLocalDateTime()
        .minus(24L, ChronoUnit.HOURS)

    val targetTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(relTime), ZoneId.systemDefault())
    return targetTime.isAfter(threshold)
}

@Composable
fun EpiUpdateIcon(icon: Int, tint: PintoColor) {
    // The outer top padding moves the badge 8dp down from the top edge, and only the end corners
    // are rounded, so it reads as a tab from the left edge.
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(
                tint.nowColor(),
                RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
            )
            .padding(horizontal = 6.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        PintoIcon(
            resId = icon, color = PintoColor.핀토_글씨_White
        )
    }
}

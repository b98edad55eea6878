/*
 * Renders a donation ranking list inside a box, or a single placeholder text when the pager
 * wrapper reports no content. Each row shows a face image looked up by the entry's usrKey,
 * followed by the user's name and a gem amount drawn in an accent color. The emptiness check reads
 * items, while the rows come from realItems, so the caller must keep the two in step. Because
 * realItems is read during composition, adding or removing entries there recomposes the list.
 */
package com.weldavo.pinto_smalto.core.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.얼굴2
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRank
import com.weldavo.pinto_smalto.core.bean.wrapper.PagerWrapper
import com.weldavo.pinto_smalto.core.companion.calcGemForUI
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * The body of a box's content slot, called as DonationBoxContent(items, realItems)(this). The
 * BoxScope argument is never read, so layout here does not depend on it.
 */
internal class DonationBoxContent(private val items: PagerWrapper<*>, private val realItems: SnapshotStateList<ModelDonationRank>) {
    @Composable
    operator fun invoke(pintoContentsBox: BoxScope) {
        // Only the pager wrapper decides which branch runs. If items has entries but realItems is
        // empty, an empty padded list is shown instead of the placeholder.
        if (!items.isEmpty()) {
            LazyColumn(
                modifier = Modifier.padding(top = 14.dp, bottom = 8.dp),
                contentPadding = PaddingValues(horizontal = 7.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                if (realItems.isNotEmpty())
                    // With key = null the rows are keyed by position, and each row reads
                    // realItems[index] when it composes. A row therefore shows whatever entry
                    // currently sits at that index.
                    items(
                        count = realItems.size,
                        key = null
                    ) { index: Int ->
                        val item: ModelDonationRank = realItems[index]
                        Row(verticalAlignment = Alignment.Top) {
                            // Top alignment with 3.dp of top padding places the 12.dp face next to
                            // the first text line instead of centering it on a two-line entry.
                            얼굴2(PintoFile.작가_얼굴.getUrl(item.usrKey), modifier = Modifier.padding(top = 3.dp).size(12.dp))
                            띄움_가로(2)
                            PintoText(buildAnnotatedString {
                                // The name and the separator use the PintoText color. Only the gem
                                // part below gets the accent span, so the text reads "A : "
                                // followed by the accent-colored, formatted gem.
                                append(item.usrName + " : ")
                                withStyle(
                                    SpanStyle(
                                        color = PintoColor.서브_컬러_40BDF4.nowColor()
                                    )
                                ) {
                                    append(item.gem.calcGemForUI())
                                }
                            }, color = PintoColor.핀토_글씨_White, fontSize = PintoDp.평문_12, textAlign = TextAlign.Start, maxLines = 2)
                        }
                    }
            }
        } else PintoText(PintoLang.후원_처음, modifier = Modifier.padding(start = 7.dp, top = 12.dp, end = 7.dp, bottom = 4.dp), color = PintoColor.핀토_글씨_White, fontSize = PintoDp.평문_12)
    }
}

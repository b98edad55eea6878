/*
 * Renders one cell in a lazy list of page thumbnails. Each cell is a fixed-size rounded box that
 * draws its PreviewVo through 게임_미리보기 and reports a tap as its index to onClickPreview. The cell
 * whose index equals nowPage gets a red outline, and a page-number badge sits over the bottom-end
 * corner. One instance holds the items and models, and invoke is called once per position.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.게임_미리보기
import com.weldavo.pinto_smalto.core.bean.bean.PreviewVo
import com.weldavo.pinto_smalto.core.bean.model.game.GameModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelSave
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp

class PreviewItemContent(
    private val items: List<PreviewVo>,
    private val onClickPreview: (Int) -> Unit,
    private val nowPage: Int,
    private val gameModel: GameModel,
    private val epiModel: ModelSave
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, position: Int) {
        // position must be a valid index into items, or this throws IndexOutOfBoundsException.
        val item = items[position]
        // The 2dp border is always applied and only its color changes. For example, with nowPage 2
        // only the third cell shows red.
        Box(
            modifier = Modifier
                .size(47.dp, 74.dp)
                .모서리_둥글게()
                .클릭(
                    onClick = {
                        onClickPreview(position)
                    }
                )
                .border(
                    2.dp,
                    color = if (nowPage == position) Color.Red else Color.Transparent,
                    shape = RoundedCornerShape(PintoDp.모서리_둥글게_5.dp())
                )
        ) {
            // event and visualNovelOption come from the shared gameModel, so every cell draws with
            // the same settings and only the preview differs.
            게임_미리보기(
                preview = item,
                event = gameModel.event,
                visualNovelOption = gameModel.visualNovelOption
            )
            // Page number badge; pages that have choices are tinted differently
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(2.dp)
                    .size(33.dp, 19.dp)
                    .background(
                        if (position < epiModel.currentPageModels().size) {
                            // The size check lets items outnumber the page models without
                            // throwing. With 3 page models and 5 items, positions 3 and 4 fall
                            // back to the first color.
                            if (epiModel.currentPageModels()[position].choice.isEmpty())
                                // This color is used when the matching page model's choice is
                                // empty. A non-empty choice picks the second color.
                                Color(0X80000000)
                            else Color(0X80FFAEAE)
                        } else Color(0X80000000),
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The badge is 1-based, so position 0 shows "1".
                PintoText(
                    text = (position + 1).toString(),
                    color = PintoColor.흰글씨,
                    fontSize = PintoDp.평문_12,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/*
 * Builds an editable tag list and a fixed-width text tab row. 태그 wraps one tappable chip per tag
 * through SimpleFlowRow and places TagInputBar as the last flow item, so the input follows the
 * chips and moves to a new row when it does not fit. Tapping a chip reports its index to
 * onRemoveTag, and a submitted entry goes through AddTagAction to onAddTag. 탭_문자 turns PintoLang
 * labels into strings and passes them to the List overload, which draws a TabRow of 탭_문자_아이템 tabs
 * with an indicator under tabIndex.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * No tag list is kept here, so the chips change only when the caller updates tags from onAddTag
 * and onRemoveTag.
 */
@Composable
fun 태그(
    tags: List<String>,
    onAddTag: (String) -> Unit,
    onRemoveTag: (Int) -> Unit,
) {
    // Chips sit 4dp apart within a row, and wrapped rows are 8dp apart.
    SimpleFlowRow(
        alignment = Alignment.Start,
        horizontalGap = 4.dp,
        verticalGap = 8.dp,
    ) {
        // The whole chip is the click target, so tapping the text or the cancel icon both remove
        // it. The index is the tag's position in tags at this composition.
        tags.forEachIndexed { index, tag ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.클릭 { onRemoveTag(index) }
            ) {
                // Both weights use fill false, so the text keeps its own width and only a long tag
                // is held to its 0.95 share, leaving room for the icon.
                PintoText(
                    buildAnnotatedString{
                        withStyle(style = SpanStyle(
                            PintoColor.글색_통_7B7B7B.nowColor(),
                            PintoDp.제목_15.fontSz()
                        )){
                            // The "#" is only drawn here and is never part of the tag string.
                            append("#")
                        }
                        append(tag)
                    },
                    modifier = Modifier.weight(0.95f, false),
                    textAlign = TextAlign.Justify,
                    color = PintoColor.글색_진_4B4B4B
                )
                띄움_가로(5)
                PintoIcon(
                    R.drawable.ic_baseline_cancel_24,
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .size(14.dp)
                        .weight(0.05f, false), PintoColor.글색_연_9C9C9C
                )
            }
        }
        // AddTagAction drops blanks and refuses a tag already there or an eleventh tag, with a toast.
        TagInputBar(onSearch = AddTagAction(tags, onAddTag))
    }
}
@Composable
fun 탭_문자(
    modifier : Modifier,
    labels: Array<PintoLang>,
    tabIndex: Int,
    fontSz: PintoDp = PintoDp.평문_14,
    indicatorHeight: Int = 1,
    onClick: (Int) -> Unit
) {
    // Each label is converted with getLang() in the same order, so tab indices match the labels
    // array.
    탭_문자(modifier, labels.let {
        ArrayList<String>().apply {
            it.forEach {
                add(it.getLang())
            }
        }
    }, tabIndex, fontSz, indicatorHeight, onClick)
}
@Composable
fun 탭_문자(
    modifier : Modifier,
    labels: List<String>,
    tabIndex: Int,
    fontSz: PintoDp = PintoDp.평문_14,
    indicatorHeight: Int = 1,
    onClick: (Int) -> Unit
) {
    // Unlike the scrolling row in 탭_문자_스크롤, TabRow splits the full width equally among the tabs,
    // so long labels get no extra room.
    TabRow(
        selectedTabIndex = tabIndex,
        modifier = modifier,
        containerColor = PintoColor.배경_White.nowColor(),
        contentColor = PintoColor.글색_진_4B4B4B.nowColor(),
        indicator = { tabPositions->
            TabRowDefaults.SecondaryIndicator(
                modifier = with(TabRowDefaults) {
                    // tabIndex must be a valid index into labels, or this lookup throws when the
                    // indicator is drawn.
                    Modifier.tabIndicatorOffset(tabPositions[tabIndex])
                },
                height = indicatorHeight.dp,
                color = PintoColor.글색_진_4B4B4B.nowColor()
            )
        },
        // no divider under the tabs
        divider = {},
        tabs = {
            탭_문자_아이템(
                labels,
                tabIndex,
                fontSz = fontSz,
                onClick
            )
        }
    )
}

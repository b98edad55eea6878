/*
 * Shows one icon for each AgeGrade value in a row and reports the picked grade through onClick.
 * The grade is never stored here: the caller passes the current grade back in as nowGrade, and the
 * icon colors follow it. Picking 청소년이용불가 goes through a confirmation dialog, which is shown
 * through the 열까 flag. That flag links the icon taps to the dialog below the column.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.comment.연령제한_아이콘
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade
import com.weldavo.pinto_smalto.core.lang.PintoLang

@Composable
fun 연령제한(nowGrade: AgeGrade, onClick: (AgeGrade) -> Unit) {
    // The flag is remembered so it lasts across recompositions. It is set only by a tap on the
    // adult-grade icon and is read by the 다이얼_진위 call at the end.
    val 열까 = remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top
        ) {
            run {
                // Icons follow the enum's declaration order, so a new AgeGrade constant shows up
                // here with no other change.
                AgeGrade.values().forEach {
                    연령제한_아이콘(
                        modifier = Modifier.클릭 {
                            // Once the adult grade is set it can no longer be changed;
                            // choosing the adult grade asks for confirmation first.
                            if (nowGrade != AgeGrade.청소년이용불가) {
                                // Once nowGrade is 청소년이용불가, the check above it skips this whole
                                // block, so no tap reaches onClick.
                                if (it == AgeGrade.청소년이용불가)
                                    열까.value = true
                                else
                                    onClick(it)
                            }
                        },
                        ageGrade = it,
                        color =
                        if ((nowGrade == it)
                        ) PintoColor.메인_컬러_FFAEAE
                        else PintoColor.글색_통_7B7B7B.run {
                            // Inside run, this is the gray color, and it is still the forEach
                            // element. Once the adult grade is set, every icon other than the
                            // current one is drawn transparent.
                            if (nowGrade == AgeGrade.청소년이용불가) {
                                if (it == AgeGrade.청소년이용불가)
                                    this
                                else
                                    PintoColor.투명
                            } else this
                        }

                    )
                }
            }
        }
    }
    // This sits outside the Column but in the same composable, so it shares 열까. Only onConfirm
    // passes the adult grade to onClick.
    다이얼_진위(
        isVisible = 열까,
        title = PintoLang.이후_수정할_수_없는_설정입니다,
        icon = R.drawable.ic_19,
        onConfirm = {
            onClick(AgeGrade.청소년이용불가)
        }
    )
}

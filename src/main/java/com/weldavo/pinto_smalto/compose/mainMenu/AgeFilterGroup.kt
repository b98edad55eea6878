/*
 * Draws three age-grade icons in a row for all ages, 12 and 15, each tinted with the main color
 * when its flag is on and gray when off. The caller owns the three MutableState flags. A click
 * flips the matching flag, and reading value during composition makes Compose repaint the icon.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.weldavo.pinto_smalto.compose.comment.연령제한_아이콘
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.dataStore.DataStoreBoolean
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade

internal object AgeFilterGroup {
    // Each icon toggles its age filter; the 12 and 15 filters are also saved to the data store.
    @Composable
    operator fun invoke(
        pintoRow: RowScope,
        ageAll: MutableState<Boolean>,
        age12: MutableState<Boolean>,
        age15: MutableState<Boolean>,
    ) {
        // remember keeps one click lambda across recompositions; inside run, this is that lambda,
        // handed to 클릭 as onClick.
        remember {
            {
                // The all-ages flag changes only in memory; nothing here writes it to the data
                // store.
                ageAll.value = !ageAll.value
            }
        }.run {
            연령제한_아이콘(
                modifier = Modifier.클릭(onClick =this),
                ageGrade = AgeGrade.전체이용가,
                color = if (ageAll.value){
                    PintoColor.메인_컬러_FFAEAE
                } else {
                    PintoColor.글색_통_7B7B7B
                }
            )
        }

        remember {
            {
                age12.value = !age12.value
                // The flag flips first, so the saved value matches the new color: a false flag
                // becomes true, then true is stored.
                DataStoreBoolean.검색옵션_연령_12.set(age12.value)
            }
        }.run {
            연령제한_아이콘(
                modifier = Modifier.클릭(onClick =this),
                ageGrade = AgeGrade.연령12,
                color = if (age12.value){
                    PintoColor.메인_컬러_FFAEAE
                } else {
                    PintoColor.글색_통_7B7B7B
                }
            )
        }

        remember {
            {
                age15.value = !age15.value
                DataStoreBoolean.검색옵션_연령_15.set(age15.value)
            }
        }.run {
            연령제한_아이콘(
                modifier = Modifier.클릭(onClick =this),
                ageGrade = AgeGrade.연령15,
                color = if (age15.value){
                    PintoColor.메인_컬러_FFAEAE
                } else {
                    PintoColor.글색_통_7B7B7B
                }
            )
        }
    }
}

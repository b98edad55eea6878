/*
 * Composable content for a price row that puts a gem icon beside a value taken from the
 * GameModelModify captured at construction.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.아이콘
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.enums.PintoColor

class PriceRowContent(private val gmModify: GameModelModify) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PintoRow {
            아이콘(R.drawable.ic_gem)
            // Shows price divided by 10; since price is read from the captured instance, a changed
            // price needs a new PriceRowContent.
            PintoText((gmModify.price / 10).toString(), color = PintoColor.젬색)
        }
    }

}

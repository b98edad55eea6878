/*
 * Shows a non-empty title as PintoText in PintoColor.글색_진_4B4B4B at PintoDp.제목_15, followed by
 * 띄움_세로(24); an empty title renders nothing.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp

class TitleItem(
	private val title: String,
) {
	@Composable
	operator fun invoke(lazyItemScope: LazyItemScope) {
		if(title.isNotEmpty()){
			PintoText(
				text = title,
				color = PintoColor.글색_진_4B4B4B,
				fontSize = PintoDp.제목_15,
			)
			띄움_세로(24)
		}
	}
}

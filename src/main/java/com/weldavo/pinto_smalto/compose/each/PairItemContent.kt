/*
 * A composable that renders items[index] through 가로전체_버튼_핀토색 with 48, PintoDp.제목_15 and the pair's
 * string as text. Its click handler sets isOpen to false, then runs the pair's action.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.weldavo.pinto_smalto.core.enums.PintoDp

class PairItemContent(
	private val items: List<Pair<String, () -> Unit>>,
	private val isOpen: MutableState<Boolean>,
) {
	@Composable
	operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
		// index must lie in 0 until items.size, otherwise this lookup throws.
		val pair = items[index]
		가로전체_버튼_핀토색(
			48,
			PintoDp.제목_15,
			text = pair.first,
			onClick = remember(isOpen, pair) { {
				isOpen.value = false
				pair.second.invoke()
			} },
		)
	}
}

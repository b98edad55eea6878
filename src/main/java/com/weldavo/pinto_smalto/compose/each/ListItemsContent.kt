/*
 * Adds one clickable row to a LazyListScope for each non-null entry. Each row is full width, at
 * least 48dp tall, and shows the entry's PintoLang text centred. Clicking a row sets isOpen to
 * false and then runs the entry's action.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.lang.PintoLang

class ListItemsContent(
	private val items: List<Pair<PintoLang, () -> Unit>?>,
	private val isOpen: MutableState<Boolean>,
): (LazyListScope) -> Unit {
	override operator fun invoke(
		lazyColumn: LazyListScope,
	) {
		// Nulls are dropped before indexing, so i and lastIndex both refer to the filtered list;
		// for example, [a, null, b] gives rows a and b with one divider between them.
		val nonNullItems = items.filterNotNull()
		lazyColumn.itemsIndexed(items = nonNullItems) { i, pair ->
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.defaultMinSize(minHeight = 48.dp)
					.클릭(
						indication = ripple(color = PintoColor.서치바_컬러_DBDBDB.nowColor()),
						onClick = remember(isOpen, pair) {{
							// The lambda is remembered with isOpen and pair as keys, so it is
							// rebuilt only when either one changes.
							isOpen.value = false
							pair.second()
						}},
					)
			) {
				PintoText(
					text = pair.first,
					modifier = Modifier.align(Alignment.Center),
				)
			}
			// Divider between entries, none after the last one
			if(i < nonNullItems.lastIndex) HorizontalDivider(
				color = PintoColor.글색_연연_E9E9E9.nowColor(),
			)
		}
	}
}

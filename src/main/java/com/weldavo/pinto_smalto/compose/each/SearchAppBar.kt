/*
 * Draws a top app bar whose title is a circular, bordered search field tied to the caller's
 * searchText state and onSearch callback. Below the bar, when searchedItems is non-empty, it shows
 * a padded row with a clear action and a horizontally scrolling list of the items. The same
 * searchText state and onSearch callback are handed to both the field and the item list. The
 * caller owns the item list and empties it through searchedItemsClear. A separate composable shows
 * a fixed 30% fee line.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldavo.pinto_smalto.core.common.SimpleBorderSearchTextField
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

@OptIn(ExperimentalMaterial3Api::class)
@Composable fun SearchAppBar(
	searchText: MutableState<String>,
	hint: PintoLang = PintoLang.공백,
	searchedItems: List<String> = listOf(),
	searchedItemsClear: () -> Unit,
	onSearch: (String) -> Unit,
) {
	// Read once so the container color and every content color are based on the same value.
	val barColor = PintoColor.배경_앱바_White.nowColor()
	
	// The bar is fixed at 64dp high, so the field's 12dp top and bottom padding leaves it about
	// 40dp of height.
	TopAppBar(
		title = {
			SimpleBorderSearchTextField (
				searchText,
				onSearch,
				Modifier.fillMaxSize().padding (0.dp, 12.dp),
				hint.getLang(),
				borderStroke = BorderStroke (1.dp, PintoColor.메인_컬러_FFAEAE.nowColor()),
				shape = CircleShape,
			)
		},
		modifier = Modifier.height(64.dp),
		colors = TopAppBarDefaults.topAppBarColors (
			containerColor = barColor,
			navigationIconContentColor = contentColorFor (barColor),
			titleContentColor = contentColorFor (barColor),
			actionIconContentColor = contentColorFor (barColor),
		),
	)
	
	// 검색된 항목이 있을 때만 지우기 줄과 항목 목록을 보여준다
	if (searchedItems.isNotEmpty()) {
		PintoColumn (Modifier.패딩_가로_14 ()) {
			PintoRow {
				// SearchAppBarRowContent returns a function, and it is called here with this row's
				// scope as its receiver.
				SearchAppBarRowContent (searchedItemsClear)(this)
			}
			LazyRow (horizontalArrangement = Arrangement.spacedBy(5.dp)) {
				// Same pattern with the lazy list scope, with the items spaced 5dp apart.
				SearchChipsBuilder (searchedItems, searchText, onSearch)(this)
			}
		}
	}
}

@Composable fun 수수료_안내() {
	// The rate is a literal appended after the localized label, so it does not change with any
	// setting.
	PintoText (
		PintoLang.판매_수수료.getLang() + " : 30%",
		color = PintoColor.예외색상,
		fontSize = PintoDp.평문_12,
	)
}

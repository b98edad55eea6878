/*
 * Provides reusable Compose UI pieces: an icon-and-text row, a labeled checkbox and a full-width
 * button filled with the main color. Numeric and PintoLang overloads turn their input into a
 * String, then delegate to the String versions.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

@Composable
fun 게임_정보(ic:Int, param:String, color: PintoColor, onClick: (() -> Unit)? = null){
    // A null handler keeps the plain Modifier, so the row is clickable only when onClick is given;
    // remember(onClick) reuses the wrapper lambda across recompositions until the handler changes.
    PintoRow(modifier= if (onClick == null) Modifier else 클릭(Modifier, remember(onClick) { { onClick() } })){
        아이콘(ic, color)
        PintoText(param, color=color)
    }
}

@Composable
fun 게임_정보(ic:Int, param:Int, color: PintoColor, onClick: (() -> Unit)? = null){
    // Converts the number to text, e.g. 42 becomes "42".
    게임_정보(ic, param.toString(), color, onClick)
}

@Composable
fun 체크박스(checked: Boolean, label: PintoLang, onCheckedChange: (Boolean) -> Unit) {
    PintoRow(space = PintoDp.띄우기_3) {
        // The checkbox shows only the passed checked value, so the caller must update it from
        // onCheckedChange.
        Checkbox(checked, onCheckedChange = onCheckedChange, colors = CheckboxDefaults.colors())
        PintoText(label)
    }
}

@Composable fun 가로전체_버튼_핀토색(
	height: Int,
	fontSz: PintoDp = PintoDp.평문_14,
	text: String,
	onClick: () -> Unit,
) {
	Button(
		onClick = { 클릭 (onClick) },
		Modifier.가로전체 (height),
		shape = RoundedCornerShape (5.dp),
		colors = ButtonDefaults.textButtonColors (
			containerColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
			contentColor = PintoColor.배경_White.nowColor(),
		),
		elevation = null,
		contentPadding = PaddingValues (0.dp, 0.dp),
	) {
		PintoText (text, color = PintoColor.배경_White, fontSize = fontSz, fontWeight = FontWeight.Bold)
	}
}

/**
 * Text defaults to PintoLang.확인, resolved with getLang().
 */
@Composable
fun 가로전체_버튼_핀토색(
    height:Int,
    fontSz: PintoDp = PintoDp.평문_14,
    text: PintoLang = PintoLang.확인,
    onClick: () -> Unit) =
    가로전체_버튼_핀토색(height, fontSz, text.getLang(), onClick)

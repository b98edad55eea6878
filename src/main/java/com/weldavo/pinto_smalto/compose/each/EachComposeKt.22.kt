package com.weldavo.pinto_smalto.compose.each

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
    // With no onClick the row keeps a plain Modifier; remember(onClick) reuses the wrapping lambda
    // until onClick changes.
    PintoRow(modifier= if (onClick == null) Modifier else 클릭(Modifier, remember(onClick) { { onClick() } })){
        아이콘(ic, color)
        PintoText(param, color=color)
    }
}

@Composable
fun 게임_정보(ic:Int, param:Int, color: PintoColor, onClick: (() -> Unit)? = null){
    // Only turns the number into text with toString, so both overloads render the same row.
    게임_정보(ic, param.toString(), color, onClick)
}

@Composable
fun 체크박스(checked: Boolean, label: PintoLang, onCheckedChange: (Boolean) -> Unit) {
    PintoRow(space = PintoDp.띄우기_3) {
        Checkbox(checked, onCheckedChange = onCheckedChange, colors = CheckboxDefaults.colors())
        PintoText(label)
    }
}

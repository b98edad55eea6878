/*
 * Renders two tappable counts split by a thin vertical line; tapping a nonzero count prepares
 * VmFollow and then navigates to Stage.팔로우. Also adds a 다이얼_입력_글 overload that resolves a
 * PintoLang label with getLang() and forwards the call.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmFollow

@Composable
fun 팔로잉_팔로워(
    paramLabel1: PintoLang,
    paramLabel2: PintoLang,
    paramValue1: Int,
    paramValue2: Int,
    usrKey: Long,
    usrName: String
){
    // Scoped to the owner returned by cxt(), so screens with that owner share one VmFollow; the
    // cast throws if cxt() is not a ViewModelStoreOwner.
    val vmFollow: VmFollow = hiltViewModel(cxt() as ViewModelStoreOwner)

    Row (
        verticalAlignment = Alignment.CenterVertically
    ) {
        카운터(paramLabel1, paramValue1) {
            // A zero count ignores the tap; the last argument tells 팔로우_준비 which count was tapped,
            // 0 here and 1 for the second.
            if(paramValue1>0){
                vmFollow.팔로우_준비(usrKey, usrName, paramValue1, paramValue2, 0)
                Stage.팔로우.navy()
            }
        }
        Canvas(
            modifier = Modifier
                .width(3.dp)
                .height(38.dp),
            onDraw = {
                drawLine(
                    start = Offset(0f,0f),
                    end = Offset(0f, size.height),
                    color = Color.Black,
                    strokeWidth = 3f
                )
            }
        )
        카운터(paramLabel2, paramValue2) {
            if(paramValue2>0){
                vmFollow.팔로우_준비(usrKey, usrName, paramValue1, paramValue2, 1)
                Stage.팔로우.navy()
            }
        }
    }

}

@Composable
fun 다이얼_입력_글(
    isOpen: MutableState<Boolean>,
    label: PintoLang,
    fixedString: String = "",
    titleLength: Int,
    commitAction: (String) -> Unit
){
    // Only the label is converted here; every other argument, including commitAction, is forwarded
    // unchanged.
    다이얼_입력_글(
        isOpen,
        label.getLang(),
        fixedString,
        titleLength,
        commitAction = commitAction
    )
}

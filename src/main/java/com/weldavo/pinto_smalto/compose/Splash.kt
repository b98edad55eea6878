/*
 * Two full-screen composables share the PintoColor.메인_컬러_FFAEAE background and centre white
 * content on it: 스플래시 draws the logo at a fixed size, and 로딩_스크린 shows a progress ring.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.core.enums.PintoColor

@Composable
fun 스플래시(){
    Box(
        modifier= 배경색(
            Modifier.fillMaxSize(),
            PintoColor.메인_컬러_FFAEAE
        ),
        contentAlignment = Alignment.Center,
    ) {
        // The Column centres only horizontally; vertical centring comes from the Box's
        // contentAlignment.
        Column(horizontalAlignment = Alignment.CenterHorizontally){
            // A fixed 130 by 57.77 dp gives a width-to-height ratio of about 2.25 to 1, with
            // Color.White passed as the colour.
            PintoIcon(
                resId =R.drawable.ic_pinto_logo,
                modifier =  Modifier.size(
                    width = 130.dp,
                    height = 57.77.dp
                ),
                color = Color.White
            )
        }
    }
}

@Composable
fun 로딩_스크린() {
    // The splash's colour with a progress ring where the logo stands.
    Box(
        modifier = 배경색(Modifier.fillMaxSize(), PintoColor.메인_컬러_FFAEAE),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is passed, so the ring spins indefinitely instead of showing a
        // fraction.
        CircularProgressIndicator(color = Color.White)
    }
}

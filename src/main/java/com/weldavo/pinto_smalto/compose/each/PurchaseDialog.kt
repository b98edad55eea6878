/*
 * Two composables for purchase and profile screens: a purchase confirmation dialog whose
 * visibility lives in a caller-owned MutableState, and a round profile image with an edit badge.
 * The dialog reads and writes that state, so the caller opens it by setting the value to true and
 * the dialog clears it itself.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoTsp

/**
 * Nothing is drawn while isVisible.value is false. A dismiss request from a tap outside or the
 * back button only clears the flag and never calls onConfirm.
 */
@Composable
fun 다이얼_구입(
    isVisible: MutableState<Boolean>,
    title: @Composable () -> Unit = { Text("이 음악을 구입하시겠습니까?") },
    text: @Composable () -> Unit = { Text("구입한 음악은 마이 페이지에서 확인할 수 있습니다.") },
    icon: Int? = null,
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit
) {
    if (isVisible.value) {
        // The confirm button calls onConfirm before clearing the flag, so any value onConfirm
        // writes to isVisible is overwritten with false.
        AlertDialog(
            onDismissRequest = { isVisible.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onConfirm()
                        isVisible.value = false
                    },
                    content = { Text("구입", fontSize = PintoTsp.일반_글씨.getTsp()) }
                )
            },
            // The icon slot is always present; it only draws when an icon id is given.
            icon = {
                if (icon != null) {
                    PintoIcon(
                        resId = icon,
                        Modifier.size(55.dp),
                        color = PintoColor.메인_컬러_FFAEAE
                    )
                }
            },
            modifier = Modifier.width(332.dp),
            shape = RoundedCornerShape(PintoDp.모서리_둥글게_5.dp()),
            containerColor = PintoColor.배경_White.nowColor(),
            title = title,
            text = text
        )
    }
}

/**
 * faceData goes straight to Coil as the image model. Loading and failed loads both show the
 * default profile drawable, so they look the same.
 */
@Composable
fun 얼굴2(
    faceData: Any,
    modifier: Modifier,
    szModify: Int = 0
) {
    Box(
        modifier = modifier
    ) {
        // The image fills the Box, which sets its size, and is clipped to a circle. Crop fills
        // that circle with no empty bands.
        AsyncImage(
            model = faceData,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.ic_default_profile),
            error = painterResource(R.drawable.ic_default_profile),
            contentScale = ContentScale.Crop
        )
        // The badge is drawn after the image, so it sits on top at the bottom-end corner. With the
        // default szModify of 0 it is 0.dp and not visible; passing 24 makes it 24.dp.
        PintoIcon(
            resId = R.drawable.ic_modify,
            Modifier
                .align(Alignment.BottomEnd)
                .size(szModify.dp)
        )
    }
}

/*
 * Shows one image full-screen and lets the user pinch to zoom and pan it, with a centred logo
 * drawn over it. Three state values, zoom, x and y, are shared. The transform gesture, the drag
 * gesture and the tap handler all write them, and the image's offset and scale modifiers read
 * them. Back pops the navigation stack.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.core.companion.getImageRequest
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.ResType

@Composable
fun 갤러리_일러스트(
    resKey: Long,
    rt: Int,
) {
    // The zoom factor is kept between 1 and 2 by the transform callback. Tap and drag do not
    // change its range.
    var zoom by remember { mutableFloatStateOf(1f) }
    // The offsets are in pixels and are rounded when applied, so 12.6 becomes 13.
    var x by remember { mutableFloatStateOf(0f) }
    var y by remember { mutableFloatStateOf(0f) }
    // The pinch factors multiply into zoom and are then clamped. For example, 1.8 × 1.5 = 2.7
    // becomes 2, and 0.9 × 0.8 = 0.72 becomes 1. Rotation is ignored.
    val state = rememberTransformableState { zoomChange, offsetChange, rotationChange ->
        zoom *= zoomChange
        if (zoom < 1) zoom = 1f
        if (zoom > 2f) zoom = 2f

        x += offsetChange.x
        y += offsetChange.y

        // This runs after clamping, so pinching back below 1 also re-centres the image and drops
        // any pan made while unzoomed.
        if (zoom == 1f) {
            x = 0f; y = 0f
        }
    }

    BackHandler {
        navCon.popBackStack()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .배경색()
            .pointerInput(Unit) {
                // A tap anywhere on the box restores the unzoomed, centred view.
                detectTapGestures(onTap = {
                    x = 0f; y = 0f
                    zoom = 1f
                })
            }
    ) {
        AsyncImage(
            model = resKey.getImageRequest(),
            // rt is the ResType of the shown resource (an event or a character), read out as the
            // image's description.
            contentDescription = ResType.entries.getOrNull(rt)?.label?.getLang(),
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(x.roundToInt(), y.roundToInt()) }
                .scale(zoom)
                .pointerInput(Unit) {
                    // Dragging moves the image at half the finger's speed
                    detectDragGestures { change, dragAmount ->
                        x += dragAmount.x * 0.5f
                        // Unlike the transform callback, this path neither clamps x and y nor
                        // resets them at zoom 1.
                        y += dragAmount.y * 0.5f
                    }
                }
                .transformable(state),
            contentScale = ContentScale.Fit
        )
        // The logo is drawn after the image, so it sits above it and does not move or scale with
        // it.
        PintoIcon(
            R.drawable.ic_pinto_logo, Modifier
                .size(width = 120.dp, height = 56.dp)
                .background(Color.Transparent)
                .align(Alignment.Center),
            PintoColor.워터마크
        )
    }

}

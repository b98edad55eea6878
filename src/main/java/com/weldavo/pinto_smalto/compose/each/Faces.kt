/*
 * Draws round profile pictures. The first composable branches on the runtime type of faceData: an
 * in-memory ImageBitmap is drawn directly, and any other value goes to Coil's AsyncImage. Both
 * branches lay the same modify badge over the bottom-end corner. The second composable has no
 * badge and lets the caller choose the scaling.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.weldavo.pinto_smalto.R

// Profile face drawn from a local bitmap or a server image, with a modify badge in the corner.
@Composable
fun 얼굴_로컬_또는_서버(
    faceData: Any?, modifier: Modifier,
    szModify: Int = 0
) {
    // The smart cast lets Image take faceData as a bitmap; every other value, including null, goes
    // to the else branch.
    if (faceData is ImageBitmap) {
        // The Box size comes only from the caller's modifier, and the face fills it completely.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Crop scales the bitmap to cover the whole box, and the clip then trims it to a
            // circle, so no square corners show.
            Image(
                bitmap = faceData,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            // This is drawn after the image so it sits on top. With the default szModify of 0 its
            // size modifier is 0.dp, while passing 24 gives a 24.dp square.
            PintoIcon(R.drawable.ic_modify,
                Modifier
                    .align(Alignment.BottomEnd)
                    .size(szModify.dp)
            )
        }
    } else {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The model is passed unchanged, so Coil decides how to load it from its type.
            AsyncImage(
                model = faceData,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                placeholder = painterResource(id = R.drawable.ic_default_profile),  // shown while the image is downloading
                error = painterResource(id = R.drawable.ic_default_profile),        // shown when loading fails
                contentScale = ContentScale.Crop,
            )
            // This is the same badge as in the bitmap branch, so both sources look alike.
            PintoIcon(R.drawable.ic_modify,
                Modifier
                    .align(Alignment.BottomEnd)
                    .size(szModify.dp)
            )
        }
    }
}

// Round profile face on a black background with a configurable content scale.
@Composable
fun 얼굴3(
    faceData: Any, modifier: Modifier,
    contentScale: ContentScale = ContentScale.FillHeight
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Because background follows clip, the black fill stays inside the circle and shows only
        // where the image, for example a narrow one under FillHeight, leaves space uncovered.
        AsyncImage(
            model = faceData,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(Color.Black),
            placeholder = painterResource(id = R.drawable.ic_default_profile),  // shown while the image is downloading
            error = painterResource(id = R.drawable.ic_default_profile),        // shown when loading fails
            contentScale = contentScale,
        )
    }
}

/*
 * Draws one lazy-list item for a cast: a 110 dp face centred in a full-width Box, with an outlined
 * button at its bottom-end corner. The face shows a bundled default drawable when bodyList is
 * empty, and otherwise an image request for the first id in bodyList, passed through
 * HeadTransformation. Tapping the face runs FaceMakeAction and the button runs KeepCastAction,
 * both built from the same vmCast, name and bio held by this instance.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.compose.each.얼굴2
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.transformation.HeadTransformation
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmResList

/**
 * Every field is fixed at construction, so the actions built below carry these captured values
 * rather than any later edits until a new instance is made.
 */
class CastItemContent(
    private val bodyList: List<Long>,
    private val vmCast: VmCast,
    private val castNameLocal: String,
    private val bioLocal: String,
    private val vmResList: VmResList
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            얼굴2(
                faceData = if (bodyList.isEmpty()) {
                    // An empty bodyList means no face has been picked yet, so the default profile
                    // drawable is drawn instead of a request.
                    ResourcesCompat.getDrawable(
                        LocalContext.current.resources,
                        R.drawable.ic_default_profile,
                        null
                    )!!
                } else {
                    // Only the first id in bodyList is shown, and the request is sized from the
                    // same 110 dp used for the face box.
                    getImageRequestBuilder(bodyList.first())
                        .size(getPixelSizeWithDp(110f, ratio = 3f, scale = 5.3333335f))
                        .transformations(HeadTransformation()).build()
                },
                modifier = Modifier
                    .size(110.dp)
                    .align(Alignment.Center)
                    .클릭(
                        FaceMakeAction(vmCast, castNameLocal, bioLocal, vmResList)
                    ),
            )
            // KeepCastAction checks bodyList again itself, so this button can be pressed with no
            // face and then only shows a toast.
            OutlinedButton(
                onClick = KeepCastAction(bodyList, vmCast, castNameLocal, bioLocal),
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomEnd),
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = PintoColor.메인_컬러_FFAEAE.nowColor()),
                border = BorderStroke(1.dp, PintoColor.메인_컬러_FFAEAE.nowColor()),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
            ) {
            }
        }
    }
}

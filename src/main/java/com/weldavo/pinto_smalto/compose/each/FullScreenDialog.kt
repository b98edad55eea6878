/*
 * Builds Compose dialogs and small display widgets. A caller-owned MutableState<Boolean> is shared
 * with each dialog: the dialogs clear it on dismiss, and the list dialog also reads it to decide
 * whether to show anything. The list dialog shows a title followed by rows of labels that each
 * carry an action. The full-screen dialog fills the window with a Surface that holds the given
 * content. The smaller widgets load a circular face image by id and show a tappable count above a
 * label.
 */
package com.weldavo.pinto_smalto.compose.each

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.lang.PintoLang

@Composable
fun 리스트_다이얼로그2(
    isOpen: MutableState<Boolean>,
    title: String,
    items: List<Pair<String, () -> Unit>>
){
    // While the flag is false nothing is composed, so the caller opens the dialog by setting it to
    // true.
    if(isOpen.value){
        Dialog(onDismissRequest = {
            isOpen.value = false
        }) {
            // heightIn caps the list at 400dp, so a long item list scrolls inside the dialog
            // instead of growing it.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().모서리_둥근_배경()
                    .heightIn(max = 400.dp)
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is the first lazy item, so it scrolls away with the rows rather than
                // staying pinned.
                item {
                    title.PintoText(PintoColor.글색_진_4B4B4B, fontWeight = FontWeight.Bold)
                }
                // The index is ignored; in each pair, first is the row label and second is its
                // action.
                itemsIndexed(items){_, item ->
                    클릭_굵은이탤릭글(item.first) {
                        // The action runs first and the flag is cleared after it, so the tap both
                        // performs the action and closes the dialog.
                        item.second()
                        isOpen.value = false
                    }
                }
            }
        }
    }
}

// The dialog is always shown; visible only receives the dismiss request.
@Composable
fun FullScreenDialog(
    visible: MutableState<Boolean>,
    content: @Composable () -> Unit
) {
    // usePlatformDefaultWidth = false lets fillMaxSize on the Surface span the whole window rather
    // than the platform's default dialog width.
    Dialog(
        onDismissRequest = { visible.value = false },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            content()
        }
    }
}

@Composable
fun 작은_얼굴(
    face: Long,
    sz: Int
){
    // sz is read as dp, so a value of 40 gives a 40dp circle.
    AsyncImage(
        model = PintoFile.작가_얼굴.getUrl(face),
        contentDescription = "작가_얼굴",
        modifier = Modifier
            .size((sz).dp)
            .clip(CircleShape),
        placeholder = painterResource(R.drawable.ic_default_profile), // 로딩 중 표시
        error = painterResource(R.drawable.ic_default_profile)        // 로딩 실패 시 표시
    )
}


@Composable
fun 카운터(label: PintoLang, cnt: Int, unit: ()->Unit){
    // The fixed 99dp width keeps every counter the same width whatever the number of digits, and
    // tapping anywhere in the column calls unit.
    Column(
        modifier = Modifier.width(99.dp).클릭{unit()},
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        "$cnt".PintoText(PintoColor.글색_진_4B4B4B, fontWeight = FontWeight.Bold)
        10.띄움_세로()
        label.PintoText(PintoColor.글색_진_4B4B4B)
    }
}

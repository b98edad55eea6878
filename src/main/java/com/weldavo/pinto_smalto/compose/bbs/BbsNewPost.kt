/*
 * Builds the screen for writing or editing a board post, keeping most of its draft state in
 * VmPlaza. The images, tags and attachment keys queued for removal are edited directly in the view
 * model's lists. The body text is held in a local state until the done button submits it.
 * Submitting passes the text to 게시글_피드 and then pops the navigation back stack.
 */
package com.weldavo.pinto_smalto.compose.bbs

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.완료버튼
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.클릭_롱클릭
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.태그
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun 게시판_새글(
    vmUser: VmUser,
    vmPlaza: VmPlaza
) {
    val tags = vmPlaza.bbsTags
    // The body is copied from bbsNote once, when this is first composed. Typing changes only this
    // local state, and it reaches the view model only when the done button submits it.
    val note = remember { mutableStateOf(vmPlaza.bbsNote.value) }

    val bbsImgLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetMultipleContents()) {
        vmPlaza.addBbsImgs(it)
    }

    val imgs = vmPlaza.bbsImgs
    // The page count is a lambda that reads imgs.size, so the pager follows adds and removals in
    // the view model's list.
    val pageState: PagerState = rememberPagerState(
        pageCount = { imgs.size }
    )

    PintoScaffold(
        title = PintoLang.공백,
        actions = {
            if (vmPlaza.bbsEncUri.isEmpty()) {
                완료버튼 {
                    // A click does nothing unless there is a non-blank body or at least one image.
                    // A body of only spaces counts as blank.
                    if (note.value.isNotBlank() || vmPlaza.bbsImgs.isNotEmpty()) {
                        // The user's post count goes up by one only when modelBbs has a negative
                        // key. With a key of zero or more, the count is left unchanged.
                        if (vmPlaza.modelBbs.value.bbsKey < 0L) {
                            vmUser.plusBbsCnt(1)
                        }

                        // The post is handed to the view model before the screen is popped, so the
                        // body is passed while this screen is still composed.
                        vmPlaza.게시글_피드(note.value)
                        navCon.popBackStack()
                    }
                }
            }
        }
    ) {

        Column(
            modifier = Modifier.패딩_가로_14().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // With no images, a 332dp square placeholder takes the place of the pager, and tapping
            // it opens the picker.
            if (imgs.isEmpty()) {
                Box (
                    modifier = Modifier.width(332.dp).aspectRatio(1f)
                        .모서리_둥글게().배경색(PintoColor.서치바_컬러_DBDBDB).클릭 {
                            bbsImgLauncher.launch("image/*")
                        },
                    contentAlignment = Alignment.Center
                ) {
                    PintoIcon(
                        resId = R.drawable.ic_upload,
                        modifier = Modifier.size(24.dp)
                    )
                }
            } else {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // A click removes the current image, a long click picks more images
                    HorizontalPager(
                        state = pageState,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f).클릭_롱클릭(
                            onClick = {
                                // -10000 stands for an image without a stored attachment key
                                val attKey = if (imgs.isNotEmpty()) {
                                    // The image removed is the one on the current page. Its key
                                    // goes into removeAttKeys before it leaves the list. For
                                    // example, with three images on page 2 and a key of 57, key 57
                                    // is queued and two images remain.
                                    imgs[pageState.currentPage].attKey
                                } else {
                                    -10000L
                                }

                                if (attKey != -10000L) {
                                    // Images carrying the sentinel key are only dropped from the
                                    // list, and nothing is queued for them.
                                    vmPlaza.removeAttKeys.add(attKey)
                                }
                                imgs.removeAt(pageState.currentPage)
                            },
                            onLongClick = {
                                bbsImgLauncher.launch("image/*")
                            }
                        )
                    ) {
                        AsyncImage(
                            model = if (imgs.isNotEmpty()){
                                // Only a key above zero loads the image from the board file URL. A
                                // key of zero or less shows the image's own uri instead.
                                if (imgs[it].attKey > 0L) {
                                    PintoFile.게시판.getUrl(imgs[it].attKey)
                                } else {
                                    imgs[it].uri
                                }
                            } else {
                                null
                            },
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit

                        )
                    }

                    // The bar shows the position as (currentPage + 1) / size. For example, page 1
                    // of 4 gives 2 / 4 = 0.5. It is drawn only when there are at least two images.
                    if (imgs.size > 1) {
                        LinearProgressIndicator(
                            progress = { (pageState.currentPage+1).toFloat() / imgs.size },
                            modifier = Modifier.align(Alignment.BottomEnd).padding(10.dp).fillMaxWidth(0.3f),
                            color = PintoColor.메인_컬러_FFAEAE.nowColor(),
                            trackColor = LocalContentColor.current.copy(alpha = 0.38f),
                            strokeCap = StrokeCap.Round,
                        )
                    }
                }
            }

            // The tag component edits bbsTags directly. It adds a tag by value and removes one by
            // index.
            태그(
                tags = tags,
                onAddTag = { tags.add(it) },
                onRemoveTag = { tags.removeAt(it) }
            )

            // The field reads and writes the local note state only, so edits stay out of bbsNote
            // until the post is submitted.
            TextField(
                value = note.value,
                onValueChange = { it: String ->
                    note.value = it
                },
                modifier = Modifier.fillMaxSize(),
                placeholder = { Text(text = "") },
                colors = TextFieldDefaults.colors(
                    focusedTextColor = PintoColor.글색_통_7B7B7B.nowColor(),
                    unfocusedTextColor = PintoColor.글색_통_7B7B7B.nowColor(),
                    focusedContainerColor = PintoColor.서치바_컬러_DBDBDB.nowColor(),
                    unfocusedContainerColor = PintoColor.서치바_컬러_DBDBDB.nowColor(),
                )
            )
        }
    }
}

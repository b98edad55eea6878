/*
 * Compose UI for a comment screen. Comments builds a lazy list in which each comment is laid out
 * by CommentSlot, filled by the top, body and bottom composables, with one options dialog shared
 * by every row. A trailing CommentsLoadEffect item reads a derived end-of-list flag so more
 * comments can be requested while scrolling. CommentModalBottomSheetLayout wraps the list in a
 * titled scaffold with a banner ad above it and a spoiler checkbox and input row below it. The
 * write and edit callbacks receive a completion that clears keyboard focus. 연령제한_아이콘 is a
 * standalone circular icon for an AgeGrade.
 */
package com.weldavo.pinto_smalto.compose.comment

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.ads.AdSize
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.comment.state.CommentsUiState
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.isScrolledToEnd
import com.weldavo.pinto_smalto.compose.each.얼굴2
import com.weldavo.pinto_smalto.compose.each.리스트_다이얼로그
import com.weldavo.pinto_smalto.core.bean.model.comment.AbsComment
import com.weldavo.pinto_smalto.core.bean.model.comment.ModelComment
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.companion.changeNumberLength
import com.weldavo.pinto_smalto.core.companion.formatTimeString
import com.weldavo.pinto_smalto.core.companion.toBoolean
import com.weldavo.pinto_smalto.core.enums.BanType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoColor.*
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoDp.*
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmBan
import com.weldavo.pinto_smalto.core.view_model.VmComment
import com.weldavo.pinto_smalto.core.view_model.VmUser
import com.weldavo.pinto_smalto.core.common.PintoTextMaker
import com.weldavo.pinto_smalto.core.common.숫자입력_밑줄
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.아이콘
import io.github.binishmanandhar23.admobincompose.components.banner.BannerAds
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the comment list from state and everything per user or per comment from viewModel, so both
 * must describe the same screen.
 */
@Composable
fun Comments(
    modifier: Modifier = Modifier,
    viewModel: VmComment,
    state: CommentsState,
    scrollState: LazyListState,
    onClickTextField: ()-> Unit,
){
    // Plain remember holds the open flag of the shared dialog. A row's settings icon sets it, and
    // onDismissRequest clears it.
    val showDialogOption = remember{ mutableStateOf(false) }
    // Both ViewModels are taken from the owner returned by cxt(), not from this composable, so
    // they are shared with other screens on that owner. If cxt() is not a ViewModelStoreOwner, the
    // cast throws ClassCastException.
    val user = hiltViewModel<VmUser>(cxt() as ViewModelStoreOwner)
    val vmBan = hiltViewModel<VmBan>(cxt() as ViewModelStoreOwner)

    // A single dialog serves every row. Its lambdas read currentComment when clicked, so a row
    // must set currentComment before it sets showDialogOption (CommentOptionOpen does both).
    DialogOptionComment(
        showDialogOption, viewModel.isMe(viewModel.currentComment.value.usrKey),
        viewModel.isMaker(),
        onDismissRequest = { showDialogOption.value = false },
        onDeleteComment = { viewModel.deleteComment(viewModel.currentComment.value) },
        onEditStart = {
            viewModel.onEditStart(viewModel.currentComment.value.note,
                viewModel.currentComment.value.spoil?.toBoolean() ?: false,
                VmComment.InputState.EDIT
            )
            onClickTextField()
        },
        onReportComment = {
            val comment = viewModel.currentComment.value
            vmBan.initBan(BanType.댓글, comment.comKey, comment.note) { }
        }
    )

    // This one flag picks both the vertical arrangement and, with uiState, whether the empty
    // placeholder is shown.
    val isEmptyComments = state.comments.isEmpty()
    // derivedStateOf is wrapped in remember so the same derived object survives recomposition.
    // Readers recompose only when the end-of-list boolean flips, not on every scroll pixel.
    val endOfList = remember { derivedStateOf { scrollState.isScrolledToEnd() } }

    LazyColumn(
        modifier = modifier,
        state = scrollState,
        verticalArrangement = if (isEmptyComments) {
            // Centering places the lone placeholder item in the middle of the list's height.
            Arrangement.Center
        } else {
            Arrangement.Top
        },
    ) {
        // Both conditions are needed. When the list is empty but uiState is anything other than
        // Empty, the else branch runs: itemsIndexed emits no rows, but the trailing load-effect
        // item is still composed, so loading can start on an empty list.
        if (isEmptyComments && viewModel.uiState.value == CommentsUiState.Empty) {
            item { NoCommentsItem(this) }
        } else {
            // The index, with state.isReply, goes to viewModel.isParenComment to decide the like
            // callback. A parenKey of null or -10000L means the comment has no parent, so
            // isParenComment is false. Any other key marks it as a reply, and CommentDetailTop
            // then hides the settings icon.
            itemsIndexed(state.comments) { index, comment ->
                CommentSlot(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    faceData = PintoFile.작가_얼굴.getUrl(comment.usrKey),
                    topSlot = {
                        CommentDetailTop(
                            comment = comment,
                            isMaker = viewModel.usrModel.usrKey == comment.usrKey,
                            isParenComment = (comment.parenKey == null || comment.parenKey == -10000L).not(),
                            onShowDialogOption = CommentOptionOpen(showDialogOption, viewModel),
                            onClickProfile = CommentOpenProfile(comment, user)
                        )
                    },
                    bodySlot = {
                        CommentDetailBody(
                            comment, comment.spoil?.toBoolean() == true
                        )
                    },
                    bottomSlot = {
                        CommentDetailBottom(
                            comment = comment,
                            faceData = PintoFile.작가_얼굴.getUrl(viewModel.usrModel.usrKey),
                            onBravoComment = CommentBravo(viewModel, viewModel.isParenComment(state.isReply, index)),
                        )
                    },
                    onClickProfile = CommentOpenProfile(comment, user)
                )
            }
            // As the last item, this composes only once the user scrolls to the bottom of the
            // loaded rows, or right away when there are none.
            item {
                // CommentsLoadEffect returns a function of the item scope, which is invoked at
                // once with this.
                CommentsLoadEffect(endOfList, viewModel, state)(this)
            }
        }
    }
}

/**
 * 프로필 사진, 댓글글, 시간, 좋아요, 대댓글 [topSlot] [bodySlot] [bottomSlot]로 구성
 */
@Composable
fun CommentSlot(
    modifier: Modifier = Modifier,
    faceData: Any,
    topSlot: @Composable () -> Unit,
    bodySlot: @Composable () -> Unit,
    bottomSlot: @Composable () -> Unit,
    onClickProfile: () -> Unit,
){
    // Top alignment keeps the avatar beside the first line when the body text wraps onto several
    // lines.
    Row(
        modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Padding comes before size, clip and the click modifier, so only the 40dp circle responds
        // to taps and the 8dp gap does not.
        얼굴2(
            faceData,
            Modifier
                .padding(end = 8.dp)
                .size(40.dp)
                .clip(CircleShape)
                .클릭 { onClickProfile() }
        )
        // weight(1f) gives the text column all width left after the 48dp avatar area (40dp image
        // plus 8dp padding).
        Column(Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            topSlot()
            // Gaps of 15 and 10 separate the three slots, in the order top, body, bottom.
            띄움_세로(15)
            bodySlot()
            띄움_세로(10)
            bottomSlot()
        }
    }
}

/**
 * Shows an author badge when isMaker is true, then the name and an edited marker. The settings
 * icon is shown only when isParenComment is false, and tapping it passes this comment to
 * onShowDialogOption.
 */
@Composable
fun CommentDetailTop(
    comment: AbsComment, isMaker: Boolean = false,
    isParenComment: Boolean,
    onShowDialogOption: (AbsComment)->Unit,
    onClickProfile: ()->Unit
){
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){
        // Among this row's children, only this inner Row has a weight. The fixed-size settings
        // icon is measured first, and this Row takes all remaining width whatever the 0.1f value
        // is.
        Row( Modifier.weight(0.1f).클릭 { onClickProfile() }, verticalAlignment = Alignment.CenterVertically){
            if(isMaker){
                // The border is drawn before the padding, so the circular outline sits outside the
                // 6dp by 2dp inner spacing of the badge text.
                PintoText(
                    text = PintoLang.작가,
                    Modifier
                        .clip(CircleShape)
                        .border(1.dp, 메인_컬러_FFAEAE.nowColor(), CircleShape)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = 메인_컬러_FFAEAE,
                    fontSize = 평문_12
                )
                띄움_가로(4)
            }

            // With fill = false, the weight caps the name at the remaining width without
            // stretching it. Short names stay compact, so the edited icon sits right after them,
            // and long names shrink instead of pushing the icon off.
            PintoTextMaker(
                maker = comment.usrName,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .weight(weight = 1f, fill = false),
                color = 글색_진_4B4B4B,
                fontWeight = FontWeight.Bold,
            )
            // isEdit is converted with toBoolean before the edited icon is chosen.
            if(comment.isEdit.toBoolean()){
                아이콘(R.drawable.ic_refresh, 글색_연_9C9C9C, 평문_12)
            }
        }

        if(!isParenComment){
            PintoIcon(
                R.drawable.ic_setting_3,
                Modifier
                    .padding(horizontal = 6.dp)
                    .size(20.dp)
                    .클릭 { onShowDialogOption.invoke(comment) },
                글색_통_7B7B7B
            )
        }
    }
}
@Composable
fun CommentDetailBody(comment: AbsComment, isSpoiler: Boolean){
    // The reveal flag uses plain remember and is never set back to false. It resets only when this
    // row leaves composition, for example when it scrolls out of the lazy list.
    val (spoilerVisibility, onSpoilerChange) = remember { mutableStateOf(false) }
    Column (Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        Box(
            modifier = Modifier.클릭(indication = null) {
                // Taps on a non-spoiler comment do nothing, so the clickable area only ever
                // reveals spoilers.
                if (isSpoiler) {
                    onSpoilerChange(true)
                }
            },
            contentAlignment = Alignment.TopStart
        ) {
            // A spoiler comment shows a warning followed by a colored reveal prompt until it is
            // tapped. After that, or for normal comments, the note is shown.
            if (isSpoiler && !spoilerVisibility) {
                val message = buildAnnotatedString {
                    append(PintoLang.스포일러입니다.getLang())
                    append(" ")
                    withStyle(style = SpanStyle(color = 메인_컬러_FFAEAE.nowColor())) {
                        append(PintoLang.스포일러_보기.getLang())
                    }
                }
                PintoText(message)
            } else {
                PintoText(
                    text = comment.note,
                    textAlign = TextAlign.Start
                )
            }
        }
        띄움_세로(10)
        // Only a ModelComment carries epiName. A null or blank name draws nothing, but the 10
        // spacer above it is still added.
        if(comment is ModelComment) {
            val epiName = comment.epiName
            if (epiName != null && epiName.isNotBlank()) {
                PintoText(epiName, color = 글색_연_9C9C9C)
            }
        }
    }
}
/**
 * faceData is drawn in the maker-liked badge, so callers decide whose face appears there. Comments
 * passes the current user's face.
 */
@Composable
fun CommentDetailBottom(comment: AbsComment, faceData: Any, onBravoComment: (AbsComment)->Unit){
    Row(
        Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When bravoMaker is set, a 15dp face with a small heart overlaid at its bottom-end corner
        // appears before the timestamp.
        if (comment.bravoMaker.toBoolean()) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                얼굴2(
                    faceData,
                    Modifier.size(15.dp)
                )
                // align is applied before offset, so the heart sits in the bottom-end corner and
                // then shifts 2dp right past the face's edge.
                PintoIcon(
                    R.drawable.ic_heart_fill,
                    Modifier
                        .size(7.dp, 6.dp)
                        .align(Alignment.BottomEnd)
                        .offset(x = 2.dp)
                )
            }
            띄움_가로(12)
        }
        PintoText(
            comment.dateTime.formatTimeString(),
            color = 글색_연_9C9C9C,
            fontSize = 평문_12
        )
        띄움_가로(10)
        // Only the heart and its count are clickable for liking. The whole comment is passed to
        // onBravoComment.
        Row(
            Modifier.클릭 {
                onBravoComment.invoke(comment)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon shape and its color both follow bravoYn: a filled heart in the main color
            // when set, an outlined heart in gray otherwise.
            PintoIcon(
                if (comment.bravoYn.toBoolean()) {
                    R.drawable.ic_heart_fill
                } else {
                    R.drawable.ic_heart
                },
                Modifier
                    .padding(end = 5.dp)
                    .size(12.dp, 10.dp),
                if (comment.bravoYn.toBoolean()) {
                    메인_컬러_FFAEAE
                } else {
                    글색_통_7B7B7B
                }
            )
            PintoText(
                comment.bravoCnt.changeNumberLength(),
                color = 글색_연_9C9C9C,
                fontSize = 평문_12
            )
        }
        띄움_가로(10)
        // The reply counter exists only for ModelComment, so other AbsComment types show no reply
        // entry.
        if(comment is ModelComment) {
            Row(
                Modifier.클릭 {
                    // A comKey of -10000L is skipped, so tapping a comment with that key does not
                    // navigate to replies.
                    if (comment.comKey != -10000L) {
                        Stage.대댓글.navy(comment.comKey)
                    }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PintoIcon(
                    R.drawable.ic_speech,
                    Modifier.padding(end = 5.dp).size(12.dp, 12.dp),
                    글색_통_7B7B7B
                )
                PintoText(
                    comment.replyCnt.changeNumberLength(),
                    color = 글색_연_9C9C9C,
                    fontSize = 평문_12
                )

                // A marker is appended after the reply count when replyMaker is set.
                if (comment.replyMaker.toBoolean()) {
                    띄움_가로(5)
                    PintoText(PintoLang.작가_답글, color = 메인_컬러_FFAEAE, fontSize = 평문_12)
                }
            }
        }
    }
}
@Composable
fun DialogOptionComment(
    isOpen: MutableState<Boolean>,
    isMe: Boolean,
    isMaker: Boolean,
    onDismissRequest: ()->Unit,
    onDeleteComment: ()->Unit,
    onEditStart: ()->Unit,
    onReportComment: ()->Unit
){
    // Hidden entries are dropped from the list. Edit shows only for one's own comment, delete for
    // one's own or when isMaker, and report only for others' comments. Each action runs before the
    // dialog is dismissed.
    val listBtn = arrayListOf(
        (PintoLang.수정 to {
            onEditStart()
            onDismissRequest()
        }).takeIf { isMe },
        (PintoLang.삭제 to {
            onDeleteComment()
            onDismissRequest()
        }).takeIf { isMe || isMaker },
        (PintoLang.신고 to {
            onReportComment()
            onDismissRequest()
        }).takeIf { !isMe },
    )
    // The lists that result never come out empty. For example, isMe false and isMaker true keeps
    // delete and report, while isMe true keeps edit and delete.
    리스트_다이얼로그(isOpen, listBtn.filterNotNull())
}
@Composable
fun CommentInputButton(
    faceData: Any,
    showTextField: ()->Unit
){
    // A row with the profile image and a bordered button that takes the remaining width. The
    // button's 40dp minimum height matches the 40dp profile image.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        CommentProfile(faceData = faceData)
        띄움_가로(8)
        TextButton(
            onClick = {
                클릭 { showTextField() }
            },
            modifier = Modifier
                .defaultMinSize(minHeight = 40.dp)
                .weight(weight = 1f)
                .border(
                    width = 1.dp,
                    color = 글색_연연_E9E9E9.nowColor(),
                    shape = RoundedCornerShape(4.dp)
                ),
            contentPadding = PaddingValues(start = 9.dp),
        ){
        }
    }
}
@Composable
internal fun CommentProfile(faceData: Any){
    얼굴2(
        faceData,
        Modifier
            .size(40.dp)
            .clip(CircleShape)
    )
}

@Composable
internal fun CommentModalBottomSheetLayout(
    viewModel: VmComment,
    commentsState: CommentsState,
    scrollState: LazyListState,
    scope: CoroutineScope,
    title: String,
    onWrite: (onComplete: ()->Unit)->Unit,
    onEdit: (onComplete: ()->Unit)->Unit,
    onBackHandler: ()->Unit
){
    // Captured here so the completion passed to onWrite and onEdit can clear focus after the
    // operation finishes.
    val focusManager    = LocalFocusManager.current

    // The face URL is built from the logged-in user's usrKey, not from any comment's author.
    val faceData = PintoFile.작가_얼굴.getUrl(viewModel.usrModel.usrKey)

    val checkedColor = PintoColor.메인_컬러_FFAEAE
    val unCheckedColor = PintoColor.글색_통_7B7B7B
    // The label color follows currentSpoiler, so the text matches the checkbox: main color when
    // checked, gray when unchecked.
    val checkBoxColor: PintoColor =
        if (viewModel.currentSpoiler.value) {
            checkedColor
        } else {
            unCheckedColor
        }

    // While this layout is composed, the system back press is routed to onBackHandler.
    BackHandler(onBack = onBackHandler)

            PintoScaffold(
                title = title
            ){
                Column(Modifier){
                    // The fixed 60dp height keeps the list's top edge in place whether or not the
                    // banner has content.
                    Column(Modifier.height(60.dp)) {
                        BannerAds(
                            Modifier.fillMaxWidth(),
                            CXT.getString(R.string.admob_banner),
                            AdSize.BANNER
                        )
                    }
                    // weight(1f) makes the list fill the space between the banner and the input
                    // area. onClickTextField is empty here, so choosing edit in the options dialog
                    // only updates the ViewModel's input state.
                    Comments(
                        modifier = Modifier.weight(1f),
                        viewModel = viewModel,
                        state = commentsState,
                        scrollState = scrollState,
                        onClickTextField = { },
                    )
                    Column(Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {

                        // Tapping the row outside the checkbox always sets spoiler to true and
                        // never clears it. Only the checkbox, through CommentSpoilerChange, can
                        // turn it off. The Spacer pushes the checkbox and label to the end.
                        Row(
                            Modifier
                                .padding(end = 8.dp)
                                .클릭 {
                                    viewModel.onChangeSpoiler(true)
                                },

                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.weight(1f))
                            Checkbox(
                                checked = viewModel.currentSpoiler.value,
                                onCheckedChange = CommentSpoilerChange(viewModel),
                                modifier = Modifier
                                    .size(20.dp)
                                    .padding(end = 12.dp),
                                colors = CheckboxDefaults.colors(
                                    checkedColor = checkedColor.nowColor(),
                                    uncheckedColor = unCheckedColor.nowColor()
                                )
                            )
                            PintoText(PintoLang.스포일러, color = checkBoxColor)
                        }
                        띄움_세로(10)
                        PintoRow(Modifier, 띄우기_8) {
                            // CommentInputRow returns a function of the row scope, which is
                            // invoked with PintoRow's this. Each completion clears focus to
                            // dismiss the keyboard.
                            CommentInputRow(
                                faceData = faceData,
                                viewModel = viewModel,
                                onWrite = { onWrite { focusManager.clearFocus() } },
                                onEdit = { onEdit { focusManager.clearFocus() } },
                                focusManager = focusManager,
                            )(this)
                        }
                    }
                }
            }
}
@Composable
fun 연령제한_아이콘(
    modifier: Modifier,
    ageGrade: AgeGrade,
    szBox: PintoDp = 아이콘_36,
    sz: PintoDp = 아이콘_24,
    color: PintoColor = 글색_통_7B7B7B,
){
    // The outer circle is szBox in size and the icon inside is sz. With the defaults 아이콘_36 and
    // 아이콘_24, the border gets a margin around the centered icon.
    Box(
        modifier = modifier
            .size(szBox.dp())
            .border(1.dp, color.nowColor(), CircleShape),
        contentAlignment = Alignment.Center
    ){
        PintoIcon(
            ageGrade.ic,
            Modifier.size(sz.dp()),
            color
        )
    }
}



/*
 * Provides shared Compose building blocks: bordered, underlined, multi-line and search text
 * fields, number fields that turn typed text into a Long, a dialog for running short of gems, a
 * two-page donation pager and a toggle switch with an animated thumb. Most text fields hand their
 * settings to PintoOutlinedBasicTextField along with a decorationBox lambda holding a Box bordered
 * by the given stroke and shape. Where an IME Done or Search action is set, it clears focus
 * through LocalFocusManager. The number fields keep no text state of their own: they render
 * value.toString() and report parsed Longs, so the caller's stored Long is what drives the text.
 * The donation box copies the pager's current page into its own state, and that state decides
 * which ranks every page shows.
 */
package com.weldavo.pinto_smalto.core.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.RemoveIconButton
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.ModelDonationRank
import com.weldavo.pinto_smalto.core.bean.wrapper.DonationBoxPage
import com.weldavo.pinto_smalto.core.bean.wrapper.PagerWrapper
import com.weldavo.pinto_smalto.core.companion.checkNumberAndRange
import com.weldavo.pinto_smalto.core.companion.clearAndAddAll
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.companion.글자_길이_확인
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

import kotlinx.coroutines.launch

/**
 * Material outlined field whose edits pass through 글자_길이_확인 together with maxStr; the caller's
 * onValueChange runs only from inside the lambda handed to that check. The field always fills the
 * width, on top of whatever the caller's modifier sets.
 */
@Composable
fun SimpleUnderLineTextField(
    value: String,
    maxStr: Int,
    modifier : Modifier = Modifier,
    placeholder: String? = null,
    maxLines : Int = Int.MAX_VALUE,
    minLines : Int = 1,
    onValueChange: (String) -> Unit
){
    val focusManager = LocalFocusManager.current
    // Keyed on maxStr and onValueChange, so the wrapper is rebuilt only when one of them changes;
    // a caller passing a fresh lambda on every recomposition rebuilds it each time.
    val onUsageMemoValueChange = remember(maxStr, onValueChange){
        { se: String ->
            글자_길이_확인(se, maxStr) { onValueChange(se) }
        }
    }
    OutlinedTextField(
        value = value,
        onValueChange = onUsageMemoValueChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = TextStyle.Default.copy(
            color = PintoColor.글색_통_7B7B7B.nowColor(),
            fontSize = PintoDp.평문_14.fontSz()
        ),
        label = {
            PintoText(
                text = placeholder ?: "",
            )
        },
        keyboardOptions = when(maxLines){
            // Only a single-line field (maxLines == 1) asks for the Done action; any other count,
            // including the default Int.MAX_VALUE, uses KeyboardOptions.Default, so the onDone
            // handler below fires only when the keyboard offers Done.
            1 -> KeyboardOptions(
                imeAction = ImeAction.Done,
            )
            else -> KeyboardOptions.Default
        },
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        maxLines = maxLines,
        minLines = minLines,
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = PintoColor.글색_통_7B7B7B.nowColor()
        )
    )
}

/**
 * Bordered single-line field by default. A null placeholder passes a null slot instead of an empty
 * text, and the clear button exists only when trailingIcon is true.
 */
@Composable
fun SimpleBorderTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier : Modifier = Modifier,
    placeholder: String? = null,
    singleLine: Boolean = true,
    textStyle: TextStyle? = null,
    trailingIcon: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(8.dp),

    borderStroke: BorderStroke = BorderStroke(1.dp,PintoColor.E9E9E9.nowColor()),
    shape: Shape = RoundedCornerShape(4.dp)
){
    val focusManager = LocalFocusManager.current
    PintoOutlinedBasicTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        singleLine = singleLine,
        placeholder = placeholder?.let {
            // Uses the outer placeholder parameter, which let has already shown to be non-null,
            // rather than the lambda's it.
            @Composable { PintoText(placeholder, color = PintoColor.글색_연연_E9E9E9, fontSize = PintoDp.플레이스홀더) }
        },
        leadingIcon = null,
        trailingIcon = if(trailingIcon){
            // The icon slot is always supplied when trailingIcon is true, but it draws nothing
            // while the text is blank or only whitespace.
            @Composable {
                if (value.isNotBlank())
                    // RemoveIconButton gets the caller's onValueChange itself, so whatever string
                    // it emits goes straight to the caller.
                    RemoveIconButton(18, onValueChange)
            }
        }else{null},
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() } ),
        textStyle = textStyle,
        contentPadding = contentPadding,
        decorationBox = {
            Box(
                modifier = Modifier
                    .border(borderStroke, shape)
            )
        }
    )
}

/**
 * Multi-line variant: singleLine is fixed to false, neither icon is set, and no keyboard options
 * or actions are passed. Nothing here clears focus, and the placeholder size can be set by the
 * caller.
 */
@Composable
fun SimpleBorderMultiTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier : Modifier = Modifier,
    placeholder: String? = null,
    placeholderSize : PintoDp = PintoDp.플레이스홀더,
    maxLines : Int = Int.MAX_VALUE,
    textStyle: TextStyle? = null,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    borderStroke: BorderStroke = BorderStroke(1.dp,PintoColor.E9E9E9.nowColor()),
    shape: Shape = RoundedCornerShape(4.dp)
){
    PintoOutlinedBasicTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        singleLine = false,
        placeholder = placeholder?.let {
            @Composable { PintoText(placeholder, color = PintoColor.글색_연연_E9E9E9, fontSize = placeholderSize) }
        },
        leadingIcon = null,
        trailingIcon = null,
        maxLines = maxLines,
        textStyle = textStyle,
        contentPadding = contentPadding,
        decorationBox = {
            Box(
                modifier = Modifier
                    .border(borderStroke, shape)
            )
        }
    )
}

// 검색용
@Composable
fun SimpleBorderSearchTextField(
    value: MutableState<String>,
    onSearch: (String) -> Unit,
    modifier : Modifier = Modifier,
    placeholder: String? = null,
    leadingIcon : Boolean = true,
    trailingIcon : Boolean = true,

    borderStroke: BorderStroke = BorderStroke(1.dp,PintoColor.E9E9E9.nowColor()),
    shape: Shape = RectangleShape
){
    // The search field writes into the caller's MutableState directly, so the caller and the
    // search action always read the same current text.
    val focusManager = LocalFocusManager.current
    // Remembered per state object; swapping in a different MutableState rebuilds the setter so it
    // writes to the new one.
    val onValueChange = remember(value){{string: String -> value.value = string}}
    // The IME search action reads value.value when the action fires, not when this object is
    // built. It then passes that text to onSearch and only afterwards clears focus.
    val onSearchAction = KeyboardActions( onSearch = {
        onSearch(value.value)
        focusManager.clearFocus()
    })
    // Without a trailing icon the field adds 12dp above and below its text; with the icon only the
    // 8dp start padding is set.
    PintoOutlinedBasicTextField(
        modifier = modifier,
        value = value.value,
        onValueChange = onValueChange,
        placeholder = placeholder?.let {
            // Uses the bar-sized placeholder font rather than the plain placeholder size used by
            // the other fields.
            @Composable { PintoText(placeholder, color = PintoColor.글색_연연_E9E9E9, fontSize = PintoDp.플레이스홀더_바) }
        },
        leadingIcon = if(leadingIcon){{
            // Drawn at the default button icon size with no content description.
            Image(
                modifier = Modifier.size(PintoDp.버튼_기본_아이콘.dp()),
                painter = painterResource(id = R.drawable.search_icon),
                contentDescription = null
            )
        }}else{null},
        trailingIcon = if(trailingIcon){
            @Composable {
                // The clear button appears only when the text has something other than whitespace.
                if (!value.value.isBlank())
                    // Its click writes whatever string RemoveIconButton emits back into the same
                    // state that the field displays.
                    RemoveIconButton(
                        onClick = remember(value){{ string: String -> value.value = string }}
                    )
            }
        }else{null},
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search,
        ),
        keyboardActions = onSearchAction,

        contentPadding = if(!trailingIcon)PaddingValues(
            start = 8.dp,
            top = 12.dp,
            bottom = 12.dp
        )else PaddingValues(
            start = 8.dp
        ),

        decorationBox = {
            Box(
                modifier = Modifier
                    .border(borderStroke, shape)
            )
        }
    )
}


//
// LackOfGem Dialog
//

@Composable
fun SimpleLackOfGemDialog(
    isVisible: MutableState<Boolean>? = null
){

    // The dialog text comes from the gem-shortage purchase entry in PintoLang.
    val lang  = PintoLang.젬_부족_구매
        .getLang()
    // With no isVisible state the dialog is treated as a navigation destination, so closing it
    // pops the back stack; with a state, closing it just sets the state to false.
    val dismiss: () -> Unit = remember(isVisible){{
        if(isVisible == null) {
            navCon.popBackStack()
        }else{
            isVisible.value = false
        }
    }}
    // Confirming closes the dialog exactly as dismissing does; neither lambda does anything else.
    val confirm: () -> Unit = remember(isVisible){ {
        if(isVisible == null) {
            navCon.popBackStack()
        }else{
            isVisible.value = false
        }
    }}
    PintoConfirmationDialog(
        isVisible = isVisible,
        contents = lang,
        onConfirm = confirm,
        onDismiss = dismiss
    )
}

//
// 후원 상자 Pinto 컴포넌트
//
const val DONATION_VIEW_PAGER_COUNT = 2

/**
 * The pager has DONATION_VIEW_PAGER_COUNT pages and starts on 후원_순위. It relies on DonationBoxPage
 * having at least that many entries, in page order, because pages are mapped to entries by
 * position.
 */
@Composable
fun SimpleDonationBox(
    items: PagerWrapper<*>,
    modifier : Modifier,
    onClick : () -> Unit
){

    // Pager
    val pagerState: PagerState =
        rememberPagerState(
            initialPage = DonationBoxPage.후원_순위.ordinal,
            pageCount = {
                DONATION_VIEW_PAGER_COUNT
            }
        )


    // Local mirror of the pager position, kept apart from pagerState and updated only by the
    // collector below. It starts at 후원_순위 to match initialPage.
    var currentIndex by remember{ mutableStateOf(DonationBoxPage.후원_순위) }
    val scope = rememberCoroutineScope()
    // The scope from rememberCoroutineScope stays the same for the life of the composition, so the
    // collector starts once and is cancelled when this composable leaves.
    DisposableEffect(scope) {
        // 페이저의 현재 페이지를 currentIndex 에 반영
        val job = scope.launch {
            // snapshotFlow emits only when currentPage actually changes. Each new page number is
            // used as a position in DonationBoxPage.values(), so page 1 selects the second entry.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                currentIndex = DonationBoxPage.values()[page]
            }
        }
        onDispose {
            job.cancel()
        }
    }

    // This list holds the visible page's ranks and survives recomposition. Every pager page
    // reads the same list.
    val realItems = remember {mutableStateListOf<ModelDonationRank>()}

    // This restarts whenever the visible page or items change and replaces realItems with that page's ranks.
    LaunchedEffect(currentIndex, items){
        // orEmpty turns a null typed lookup into an empty list before it goes to clearAndAddAll.
        // The items are looked up by currentIndex.index(), not by the ordinal used for
        // initialPage.
        realItems.clearAndAddAll(items.get(currentIndex.index()).type(ModelDonationRank::class.java).orEmpty())
    }

    // Every page reads the same realItems, so while swiping, the neighbouring page shows the
    // visible page's ranks. Only the page whose index equals currentIndex gets the white title;
    // the others are grey.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        pageSpacing = 8.dp,
    ) { index ->
        PintoContentsBox(
            modifier = Modifier
                .width(120.dp)
                .클릭(remember(onClick){{ onClick() }}),
            titleSlot = {
                PintoText(
                    if (index == DonationBoxPage.후원_순위.index()) PintoLang.후원_순위 else PintoLang.최근_후원,
                    modifier = Modifier.padding(horizontal = 7.dp, vertical = 2.dp),
                    color = if (index == currentIndex.index()) PintoColor.핀토_글씨_White else PintoColor.글색_연_9C9C9C,
                    fontSize = PintoDp.평문_12
                )
            },
            contentsSlot = { DonationBoxContent(items, realItems)(this) }
        )
    }

}
/**
 * 후원 상자 end
 */

//
// 숫자 입력용 TextField Composable Start
//
@Composable
fun 숫자입력_밑줄(
    value: Long,
    modifier : Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    maxValue: Long = 9000000000000000L,
    onValueChange: (Long) -> Unit
){
    val focusManager = LocalFocusManager.current
    // The text is rebuilt from the Long each time, so the field shows what the caller stored. For
    // example, clearing the field emits 0, and the field then displays "0".
    val stringValue = value.toString()

    // The underline comes from drawUnderLine on a full-width modifier; the IME Done action clears
    // focus.
    PintoBasicTextField(
        modifier = modifier.fillMaxWidth().drawUnderLine(),
        value = stringValue,
        onValueChange = remember(maxValue, onValueChange){{
                // Every edit ends in exactly one onValueChange call, so the caller never receives
                // text, only a Long.
                stringNumber: String ->
            when(stringNumber.isBlank()) {
                true -> onValueChange(0)
                else -> {
                    // Text that checkNumberAndRange does not accept is replaced by maxValue rather
                    // than ignored. With the default maxValue, any rejected entry jumps to
                    // 9000000000000000.
                    when(stringNumber.checkNumberAndRange(maxValue)){
                        // toLong runs only after the check returns true.
                        true -> onValueChange(stringNumber.toLong())
                        else -> onValueChange(maxValue)
                    }
                }
            }

        }},
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() } ),
        leadingIcon = leadingIcon,
    )
}
/**
 * Material outlined number field with a required label, which also sets it apart from the overload
 * below. minValue is used only for blank input; typed numbers are checked against maxValue alone.
 */
@Composable
fun 숫자입력_테두리(
    value: Long,
    modifier : Modifier = Modifier,
    label : String,
    leadingIcon: (@Composable () -> Unit)? = null,
    minValue: Long = 0L,
    maxValue: Long = 9000000000000000L,
    onValueChange: (Long) -> Unit
){
    val focusManager = LocalFocusManager.current
    val stringValue = value.toString()

    OutlinedTextField(
        value = stringValue,
        onValueChange = remember(onValueChange, minValue, maxValue){{
                stringNumber: String ->
            when(stringNumber.isBlank()) {
                // Clearing the field reports minValue, so with minValue 5 the field snaps back to
                // "5" once the caller stores it.
                true -> onValueChange(minValue)
                else -> {
                    // A rejected entry becomes maxValue, the same as in the underlined field.
                    when(stringNumber.checkNumberAndRange(maxValue)){
                        true -> onValueChange(stringNumber.toLong())
                        else -> onValueChange(maxValue)
                    }
                }
            }

        }},
        modifier = modifier,
        textStyle = TextStyle.Default.copy(
            color = PintoColor.글색_통_7B7B7B.nowColor(),
            fontSize = PintoDp.평문_14.fontSz()
        ),
        label = {
            PintoText(label)
        },
        leadingIcon = leadingIcon,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() } ),
        singleLine = true,
    )
}


/**
 * Bordered number field built on PintoOutlinedBasicTextField with an optional placeholder. It has
 * no label or minValue, and blank input reports 0.
 */
@Composable
fun 숫자입력_테두리(
    value: Long,
    modifier : Modifier = Modifier,
    placeholder: String? = null,
    singleLine: Boolean = true,
    textStyle: TextStyle? = null,
    contentPadding: PaddingValues = PaddingValues(8.dp),

    borderStroke: BorderStroke = BorderStroke(1.dp,PintoColor.E9E9E9.nowColor()),
    shape: Shape = RoundedCornerShape(4.dp),
    maxValue: Long = 9000000000000000L,
    onValueChange: (Long) -> Unit
){

    val focusManager = LocalFocusManager.current
    val stringValue = value.toString()

    // Same border decorationBox as the text fields above; the number keyboard's Done action clears
    // focus.
    PintoOutlinedBasicTextField(
        modifier = modifier,
        value = stringValue,
        onValueChange = remember(maxValue, onValueChange){{
                // Same mapping as the underlined field: blank becomes 0, accepted text is parsed,
                // and anything else becomes maxValue.
                stringNumber: String ->
            when(stringNumber.isBlank()) {
                true -> onValueChange(0)
                else -> {
                    when(stringNumber.checkNumberAndRange(maxValue)){
                        true -> onValueChange(stringNumber.toLong())
                        else -> onValueChange(maxValue)
                    }
                }
            }

        }},
        singleLine = singleLine,
        placeholder = placeholder?.let {
            @Composable { PintoText(placeholder, color = PintoColor.글색_연연_E9E9E9, fontSize = PintoDp.플레이스홀더) }
        },
        leadingIcon = null,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() } ),
        textStyle = textStyle,
        contentPadding = contentPadding,
        decorationBox = {
            Box(
                modifier = Modifier
                    .border(borderStroke, shape)
            )
        }
    )
}

//
// 스위치 Composable
//
@Composable
fun PintoAdultSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    width: Dp = 39.dp,
    height: Dp = 20.5.dp,
    strokeWidth: Dp = 2.dp,
    checkedTrackColor: PintoColor = PintoColor.메인_컬러_FFAEAE,
    uncheckedTrackColor: PintoColor = PintoColor.글색_연_9C9C9C,
    gapBetweenThumbAndTrackEdge: Dp = 4.dp,
) {
    // The thumb slides between CenterStart and CenterEnd through animateAlignmentAsState, not by
    // jumping.
    val alignment by animateAlignmentAsState(if (checked) Alignment.CenterEnd else Alignment.CenterStart)
    // The track colour is also used for the thumb's text, so the label matches the track in both
    // states.
    val scrTrackColor = if (checked) checkedTrackColor else uncheckedTrackColor
    // The switch holds no state of its own: a click only reports !checked, and the thumb moves
    // only after the caller passes the new value back. The click has no indication, so no ripple
    // is shown.
    Box(
        modifier = Modifier
            .size(width, height)
            .background(scrTrackColor.nowColor(), CircleShape)
            .클릭(
                indication = null,
                onClick = remember(checked, onCheckedChange){{ onCheckedChange(!checked) }}
            )
    ) {
        // 스위치(반) 스위치 틀 상하좌우 1dp 여백 필요
        Box(modifier = Modifier
            .padding(1.dp)
            .width(width.div(2))
            .height(height)
            .background(PintoColor.배경_White.nowColor(), shape = CircleShape)
            .align(alignment)
        ) {
            // Fixed label drawn in the centre of the thumb.
            PintoText(
                text = "19",
                modifier = Modifier.align(Alignment.Center),
                color = scrTrackColor,
                fontSize = PintoDp.평문_10,
                textAlign = TextAlign.Center,
            )
        }

    }
}

/**
 * Alignment 값 애니메이션 효과를 위한 fun [animateAlignmentAsState]
 */
@Composable
fun animateAlignmentAsState(
    targetAlignment: Alignment
): State<Alignment> {
    // The cast fails with ClassCastException for any Alignment that is not a BiasAlignment.
    // Compose's built-in constants such as CenterStart and CenterEnd are BiasAlignment instances.
    val alignment = targetAlignment as BiasAlignment
    // Each bias is animated separately; going from CenterStart to CenterEnd moves the horizontal
    // bias from -1 to 1 while the vertical bias stays at 0.
    val horizontal by animateFloatAsState(alignment.horizontalBias)
    val vertical by animateFloatAsState(alignment.verticalBias)
    // The derived state is created once. Its reads of horizontal and vertical go through the
    // animated State delegates, so it produces a new BiasAlignment as those values change.
    return remember { derivedStateOf { BiasAlignment(horizontal, vertical) } }
}

/*
 * Shared Compose pieces that give screens the app's colors, sizes and click handling. Colors are
 * read through PintoColor.nowColor() and sizes through PintoDp while composing, so these are meant
 * to be called from composables. The two text fields wrap BasicTextField and leave the
 * placeholder, icons and border to their decoration-box functions. The number labels pass a value
 * from the percent or Int form down to the Long form, and then to 괄호_문자, which draws the row.
 * Dialog visibility lives in a MutableState that the caller owns and must reset.
 */
package com.weldavo.pinto_smalto.core.common

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.companion.calcGemForUI
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * Text field with app colors. A gray cursor and indicator on a white container by default, with
 * placeholder and icons drawn by the decoration box.
 */
@Composable
fun PintoBasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = PintoColor.글색_통_7B7B7B.nowColor(),
        fontSize = PintoDp.평문_14.fontSz()
    ),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    textFieldColors: TextFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = PintoColor.배경_White.nowColor(),
        unfocusedContainerColor = PintoColor.배경_White.nowColor(),
        focusedIndicatorColor = PintoColor.글색_통_7B7B7B.nowColor(),
        unfocusedIndicatorColor = PintoColor.글색_통_7B7B7B.nowColor(),
        disabledIndicatorColor = PintoColor.글색_통_7B7B7B.nowColor(),
    ),
){
    // The handle uses the full text color, and the selection highlight uses the same color at 40%
    // alpha so selected text stays readable.
    CompositionLocalProvider(LocalTextSelectionColors provides TextSelectionColors(handleColor = PintoColor.핀토_글씨_Black_White.nowColor(),
        backgroundColor = PintoColor.핀토_글씨_Black_White.nowColor().copy(alpha = 0.4f)
    )
    ) {
        // maxLines is forced to 1 for a single line, so a maxLines passed while singleLine is true
        // is ignored; pass singleLine = false for it to apply. The field is never read-only, and
        // the cursor always uses the gray cursorBrush rather than any cursor color in
        // textFieldColors. The current value is handed to the decoration box along with the slots
        // and colors.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = if(singleLine) 1 else maxLines,
            cursorBrush = SolidColor(PintoColor.글색_통_7B7B7B.nowColor())
        ) { innerTextField: @Composable () -> Unit ->
            pintoBasicTextFieldDecorationBox(
                text = value,
                singleLine = singleLine,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = textFieldColors,
                innerTextField = innerTextField
            )
        }
    }
}

/**
 * Unlike PintoBasicTextField, the border is a required slot (decorationBox) drawn by the decoration box, and
 * padding is configurable.
 */
@Composable
fun PintoOutlinedBasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    textFieldColors: TextFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = PintoColor.글색_통_7B7B7B.nowColor(),
        unfocusedContainerColor = PintoColor.글색_통_7B7B7B.nowColor(),
        disabledContainerColor = PintoColor.글색_통_7B7B7B.nowColor()
    ),
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    decorationBox: @Composable ()->Unit
){
    // The selection colors match PintoBasicTextField so both fields look the same when text is
    // selected.
    CompositionLocalProvider(LocalTextSelectionColors provides TextSelectionColors(handleColor = PintoColor.핀토_글씨_Black_White.nowColor(),
                                                backgroundColor = PintoColor.핀토_글씨_Black_White.nowColor().copy(alpha = 0.4f)
    )
    ) {
        // A null textStyle means the default gray 14 style. It is resolved here because
        // LocalTextStyle can only be read during composition.
        val style = textStyle ?: LocalTextStyle.current.copy(
            color = PintoColor.글색_통_7B7B7B.nowColor(),
            fontSize = PintoDp.평문_14.fontSz()
        )

        // This uses the same single-line rule and fixed gray cursor as PintoBasicTextField. The
        // caller's decorationBox is passed on as tfBorder and contentPadding as paddingValues, so
        // both reach the decoration function rather than BasicTextField itself.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            readOnly = false,
            textStyle = style,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = if(singleLine) 1 else maxLines,
            cursorBrush = SolidColor(PintoColor.글색_통_7B7B7B.nowColor())
        ) { innerTextField: @Composable () -> Unit ->
            pintoOutlinedBasicTextFieldDecorationBox(
                text = value,
                singleLine = singleLine,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = textFieldColors,
                paddingValues = contentPadding,
                tfBorder = decorationBox,
                innerTextField = innerTextField
            )
        }
    }
}

/**
 * This is a Material3 Scaffold with the app's white background. The bars and floating action
 * button are passed through unchanged.
 */
@Composable
fun PintoScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (padding: PaddingValues) -> Unit
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        floatingActionButton = floatingActionButton,
        containerColor = PintoColor.배경_White.nowColor(),
    ) {
        // Scaffold padding is applied here and also passed to content. Content that pads with it
        // again gets double insets.
        Column(
            modifier = Modifier.padding(it)
        ) {
            // Content sits in a Column, so several children stack top to bottom.
            content(it)
        }
    }
}

/**
 * Only the end side is padded, keeping action icons 14dp from the edge.
 */
val PintoTopAppBarPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 14.dp, bottom = 0.dp)

/**
 * The navigation icon, title and actions all share one contentColor. By default that is
 * contentColorFor(backgroundColor), which gives the theme's matching on-color, or the current
 * content color when the background is not a theme color. paddingValues go on the modifier,
 * outside the bar's own colored container; PintoTopAppBarPadding is one value meant for it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PintoTopAppbar(
    title: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = PintoColor.배경_앱바_White.nowColor(),
    contentColor: Color = contentColorFor(backgroundColor),
    paddingValues: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
){
    TopAppBar(
        title = title,
        modifier = modifier.padding(paddingValues),
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor,
            navigationIconContentColor = contentColor,
            titleContentColor = contentColor,
            actionIconContentColor = contentColor,
        )
    )
}

/**
 * This is bold, start-aligned text cut with an ellipsis after maxLines (3 by default). Arguments
 * are forwarded to PintoText by position, so their order must match PintoText's parameters.
 */
@Composable
fun PintoTextTitle(
    title: String,
    modifier: Modifier = Modifier,
    color: PintoColor = PintoColor.글색_진_4B4B4B,
    size: PintoDp = PintoDp.제목_16,
    weight: FontWeight = FontWeight.Bold,
    maxLines: Int = 3
) = PintoText(title, modifier, color, size, weight, TextAlign.Start, maxLines, TextOverflow.Ellipsis)

/**
 * The pink 완결 label follows the title only when isEnd is exactly 1. Any other value, such as 0 or
 * 2, shows the title alone.
 */
@Composable
fun PintoTextTitleWithConclusion(
    title: String,
    color: PintoColor = PintoColor.글색_진_4B4B4B,
    size: PintoDp = PintoDp.제목_16,
    isEnd: Int
) = PintoRow(content = {
    PintoTextTitle(title, color = color, size = size)
    if (isEnd == 1)
        PintoText(PintoLang.완결, color = PintoColor.메인_컬러_FFAEAE)
})

/**
 * Laid out like PintoTextTitle, but gray, normal weight, size 14 and one line by default.
 */
@Composable
fun PintoTextMaker(
    maker: String,
    modifier: Modifier = Modifier,
    color: PintoColor = PintoColor.글색_통_7B7B7B,
    size: PintoDp = PintoDp.평문_14,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = 1
) = PintoText(maker, modifier, color, size, fontWeight, TextAlign.Start, maxLines, TextOverflow.Ellipsis)

@Composable
fun PintoResourceArchive(
    onClick: () -> Unit
) {
    // Fixed size matching the resource box icon's proportions.
    val modifier = Modifier.size(21.11.dp, 18.21.dp)
    // The click goes through the 클릭 modifier rather than a plain clickable.
    PintoIcon(
        resId = R.drawable.ic_resource_box,
        modifier = modifier.클릭 { onClick() },
        color = Color.Unspecified
    )
}

/**
 * A flat outlined button: elevation is null, with a 1dp light gray border, 5dp corners and 8dp
 * padding by default, and border may be null to drop the outline. onClick is routed through 클릭
 * instead of being handed straight to OutlinedButton. The 30dp minimum height is only a default,
 * and a size set in the caller's modifier takes over.
 */
@Composable
fun PintoOutlinedBtn(modifier: Modifier = Modifier,
                         onClick: () -> Unit = {},
                         shape: Shape = RoundedCornerShape(5.dp),
                         border: BorderStroke? = BorderStroke(1.dp,
                             PintoColor.서치바_컬러_DBDBDB.nowColor()
                         ),
                         colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
                             contentColor = PintoColor.글색_통_7B7B7B.nowColor()
                         ),
                         contentPadding: PaddingValues= PaddingValues(8.dp),
                         content: @Composable () -> Unit
) = OutlinedButton(
    onClick = { 클릭(onClick) },
    modifier = modifier.defaultMinSize(minHeight = 30.dp),
    shape = shape,
    colors = colors,
    elevation = null,
    border = border,
    contentPadding = contentPadding
) {
    content()
}

/**
 * The icon and count share a row, and the count is formatted by calcGemForUI. With the default 기본
 * tint the icon stays 기본 and the text turns 젬색. Any other tint colors both the icon and the text
 * the same. The row's click handler is empty, so tapping does nothing beyond what 클릭 itself does
 * with enabled.
 */
@Composable
fun PintoGemAction(gem: Int, enabled: Boolean = true, gemSz: PintoDp = PintoDp.아이콘_24, tint: PintoColor = PintoColor.기본) = PintoRow(modifier = Modifier.클릭(enabled = enabled, onClick = {}), content = {
    PintoIcon(resId = R.drawable.ic_gem,
        modifier = Modifier.size(gemSz.dp()),
        color = tint,
    )
    PintoText(gem.calcGemForUI(),
        color = if(tint == PintoColor.기본) PintoColor.젬색 else tint,
        fontWeight = FontWeight.Bold,
    )
})

@Composable
fun PintoConfirmationDialog(isVisible: MutableState<Boolean>? = null,
                            title: String = "",
                            contents: String,
                            properties: DialogProperties = DialogProperties(),
                            onConfirm: () -> Unit,
                            onCancel: (()->Unit)? = null,
                            onDismiss: (()->Unit)? = null
){
    // With no isVisible state the dialog is always shown, and visibility is left to whoever
    // composes it, for example a navigation destination. Neither button clears isVisible, so
    // onConfirm and onCancel must hide the dialog themselves.
    if(isVisible == null|| isVisible.value) {
        // Both buttons show icons only, so the meaning of the choice has to come from title and
        // contents. A blank title, including whitespace only, passes null and leaves the title
        // area out.
        AlertDialog(
            onDismissRequest = onDismiss ?: {
                // With no onDismiss, a back press or an outside tap pops the navigation back
                // stack. When onDismiss is given, it replaces this behavior entirely.
                navCon.popBackStack()
                // popBackStack returns a Boolean, and this Unit keeps the lambda's type () ->
                // Unit.
                Unit
            },
            confirmButton = {
                IconButton(onClick = onConfirm) {
                    pintoConfirmationIcon()
                }
            },
            dismissButton = {
                onCancel?.let {
                    // A null onCancel leaves the dismiss slot empty, so only the confirm icon
                    // appears.
                    IconButton(onClick = it) {
                        pintoCancelIcon()
                    }
                }
            },
            title = if (title.isBlank()) null else {
                {
                    PintoText(title, color = PintoColor.글색_진_4B4B4B, fontSize = PintoDp.제목_18, fontWeight = FontWeight.Bold)
                }
            },
            text = {
                PintoText(contents, color = PintoColor.글색_진_4B4B4B, textAlign = TextAlign.Start)
            },
            containerColor = PintoColor.배경_White.nowColor(),
            properties = properties
        )
    }
}

@Composable
fun PintoLoadingDialog(isVisible: MutableState<Boolean>,
                       text: String ="Loading..." ){

    // The spinner's text defaults to a fixed "Loading..." string rather than a PintoLang entry.
    if (isVisible.value) {
        // Back press and outside taps are disabled, so the system does not request dismissal that
        // way. The dialog normally closes only when the caller sets isVisible to false.
        Dialog(onDismissRequest = { isVisible.value = false },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            content = {
                PintoLoading(Modifier, text = text)
            }
        )
    }
}

@Composable
fun PintoLoading(modifier: Modifier, text: String? = null){
    // The spinner and optional text are centered in whatever area the modifier gives the Box. With
    // a bare Modifier the Box just wraps them.
    Box(modifier = modifier,
        contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally)
        {
            // The spinner uses the main pink color.
            CircularProgressIndicator(color = PintoColor.메인_컬러_FFAEAE.nowColor())
            // Without text only the spinner is shown, centered in the box.
            text?.let{ PintoText(it) }
        }
    }
}

@Composable
fun PintoContentsBox(modifier: Modifier,
                     titleSlot: @Composable BoxScope.() -> Unit,
                     contentsSlot: @Composable BoxScope.() -> Unit
){
    // The panel is black at 0x80 alpha, about half transparent, with only the right-hand corners
    // rounded. Both slots start at the top-start corner.
    Box(modifier = modifier
        .background(
            Color(0x80000000),
            RoundedCornerShape(topStart = 0.dp, topEnd = 5.dp, bottomEnd = 5.dp, bottomStart = 0.dp),
        ),
    contentAlignment = Alignment.TopStart){
        // Children draw in order, so titleSlot is placed after contentsSlot to sit on top of it.
        contentsSlot()
        titleSlot()
    }
}

/**
 * Integer division truncates, so 7 of 9 gives 700 / 9 = 77%. A numberMax of 0 shows 0% instead of
 * throwing. number * 100 is computed in Int before widening, so it overflows once number exceeds
 * Int.MAX_VALUE / 100.
 */
@Composable
fun 괄호_숫자_퍼센트(number: Int, numberMax: Int, modifier: Modifier = Modifier,
                    sz: PintoDp = PintoDp.평문_14,
                    arrangementSpace: PintoDp = PintoDp.띄우기_5,
                    before: @Composable RowScope.() -> Unit = {},
) = 괄호_숫자((if(numberMax == 0) 0 else (number * 100) / numberMax).toLong(), modifier, sz, arrangementSpace, "%", before)

/**
 * The Int overload widens to Long so only one implementation formats the number. A null Int stays
 * null and renders nothing.
 */
@Composable
fun 괄호_숫자(number: Int?, modifier: Modifier = Modifier,
           sz: PintoDp = PintoDp.평문_14,
           arrangementSpace: PintoDp = PintoDp.띄우기_5,
           tail: String = "",
           before: @Composable RowScope.() -> Unit = {},
) = 괄호_숫자(number?.toLong(), modifier, sz, arrangementSpace, tail, before)


/**
 * The Int and percent forms end up here. This form only appends tail and hands the text on to
 * 괄호_문자.
 */
@Composable
fun 괄호_숫자(number: Long?, modifier: Modifier = Modifier,
         sz: PintoDp = PintoDp.평문_14,
         arrangementSpace: PintoDp = PintoDp.띄우기_5,
         tail: String = "",
         before: @Composable RowScope.() -> Unit = {},
) {
    // A null number renders nothing. Otherwise tail is appended directly, so 42 with "%" shows
    // "42%".
    if (number != null) 괄호_문자("${number}$tail", modifier, sz, arrangementSpace, before)
}

/**
 * The before slot is drawn first, then the text in the main pink, with arrangementSpace between
 * them. An empty string is not null, so the row and before still appear.
 */
@Composable
fun 괄호_문자(str: String?, modifier: Modifier = Modifier,
         sz: PintoDp = PintoDp.평문_14,
         arrangementSpace: PintoDp = PintoDp.띄우기_5,
         before: @Composable RowScope.() -> Unit = {},
) {
    // A null string hides the whole row, including the before slot.
    if (str != null) {
        PintoRow(modifier = modifier, space = arrangementSpace, content = {
            before()
            PintoText(str, color = PintoColor.메인_컬러_FFAEAE, fontSize = sz)
        })
    }
}

/**
 * This is the default top and bottom padding that pintoOutlinedTextFieldPadding uses.
 */
val PintoTextFieldVerticalPadding = 14.dp
/**
 * This is the default start and end padding that pintoOutlinedTextFieldPadding uses.
 */
val PintoTextFieldHorizontalPadding = 8.dp

/**
 * Defaults give 8dp horizontal and 14dp vertical padding. Each side can be overridden separately.
 */
fun pintoOutlinedTextFieldPadding(start: Dp = PintoTextFieldHorizontalPadding,
                                  top: Dp = PintoTextFieldVerticalPadding,
                                  end: Dp = PintoTextFieldHorizontalPadding,
                                  bottom: Dp = PintoTextFieldVerticalPadding
) = PaddingValues(start = start, top = top, end = end, bottom = bottom)

val PintoTopAppbarHeight = 56.dp

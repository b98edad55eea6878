/*
 * Shared Compose building blocks for the app's screens: text, icon and button wrappers that turn
 * PintoColor, PintoDp and PintoLang into Compose values in the NOTO_SANS font, plus layout and
 * spacer helpers, modifier extensions, and helpers for image sizes, list scrolling, lifecycle
 * events and picking content. Overloads that take a PintoLang resolve it with getLang() and
 * forward to their String forms. Top-level functions that take a Modifier forward to their
 * extension twins. The click helpers route handlers through DebouncedClickAction. 중복_클릭_방지 keeps
 * one file-level timestamp, so a click from any of its callers blocks the others inside the
 * window.
 */
@file:JvmName("EachFunWidgets")

package com.weldavo.pinto_smalto.compose.each

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.SystemClock
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.weldavo.pinto_smalto.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import com.weldavo.pinto_smalto.core.companion.use
import com.weldavo.pinto_smalto.core.common.PintoTopAppbar
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFont
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import kotlin.math.roundToInt
import com.weldavo.pinto_smalto.core.common.PintoScaffold as CommonScaffold

//region ========== Text ==========
@Composable
fun PintoText(
    text: String,
    modifier: Modifier = Modifier,
    color: PintoColor = PintoColor.기본,
    fontSize: PintoDp = PintoDp.평문_14,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = Text(
    text = text,
    modifier = modifier,
    color = color.nowColor(),
    fontSize = fontSize.fontSz(),
    fontWeight = fontWeight,
    fontFamily = PintoFont.NOTO_SANS.fontFamily,
    textAlign = textAlign,
    maxLines = maxLines,
    overflow = overflow,
)

/**
 * Resolves the text with getLang() on every composition and forwards everything else unchanged to
 * the String overload.
 */
@Composable
fun PintoText(
    text: PintoLang,
    modifier: Modifier = Modifier,
    color: PintoColor = PintoColor.기본,
    fontSize: PintoDp = PintoDp.평문_14,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = PintoText(text.getLang(), modifier, color, fontSize, fontWeight, textAlign, maxLines, overflow)

/**
 * There is no fontWeight or overflow parameter: weight can only come from spans inside the
 * AnnotatedString, and overflow stays at Text's default.
 */
@Composable
fun PintoText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: PintoColor = PintoColor.기본,
    fontSize: PintoDp = PintoDp.평문_14,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) = Text(
    text = text,
    modifier = modifier,
    color = color.nowColor(),
    fontSize = fontSize.fontSz(),
    fontFamily = PintoFont.NOTO_SANS.fontFamily,
    textAlign = textAlign,
    maxLines = maxLines,
)

/**
 * Receiver shorthand: only colour and weight can be set, so size stays 평문_14 and lines are
 * unlimited.
 */
@Composable
fun String.PintoText(color: PintoColor = PintoColor.기본, fontWeight: FontWeight? = null) =
    PintoText(this, color = color, fontWeight = fontWeight)

@Composable
fun PintoLang.PintoText(color: PintoColor = PintoColor.기본, fontWeight: FontWeight? = null) =
    PintoText(this, color = color, fontWeight = fontWeight)

/**
 * A single-line, centred label that ends in an ellipsis when it is too wide.
 */
@Composable
fun 아이템_라벨(text: String, color: PintoColor = PintoColor.글색_진_4B4B4B, size: PintoDp = PintoDp.평문_12) =
    PintoText(text, color = color, fontSize = size, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis)

@Composable
fun 아이템_라벨(text: PintoLang, color: PintoColor = PintoColor.글색_진_4B4B4B, size: PintoDp = PintoDp.평문_12) =
    아이템_라벨(text.getLang(), color, size)

@Composable
fun 클릭_굵은이탤릭글(text: String, onClick: () -> Unit) = Text(
    text = text,
    modifier = Modifier.클릭(onClick = onClick),
    color = PintoColor.글색_진_4B4B4B.nowColor(),
    fontSize = PintoDp.평문_14.fontSz(),
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Italic,
    fontFamily = PintoFont.NOTO_SANS.fontFamily,
)

/**
 * The handler reaches TextButton only after passing through PintoTextBtnClick, and the weight is
 * always Medium.
 */
@Composable
fun PintoTextBtn(
    text: PintoLang,
    modifier: Modifier = Modifier,
    color: PintoColor = PintoColor.메인_컬러_FFAEAE,
    size: PintoDp = PintoDp.평문_14,
    onClick: () -> Unit,
) = TextButton(onClick = PintoTextBtnClick(onClick), modifier = modifier) {
    PintoText(text, color = color, fontSize = size, fontWeight = FontWeight.Medium)
}

/**
 * The padding comes after the click modifier, so the 띄우기_5 and 띄우기_10 space around the text counts
 * as part of the tap area.
 */
@Composable
fun PintoTextBtnWithPadding(text: String, color: Color, size: PintoDp, onClick: () -> Unit) = Text(
    text = text,
    modifier = Modifier.클릭(onClick = onClick).padding(vertical = PintoDp.띄우기_5.dp(), horizontal = PintoDp.띄우기_10.dp()),
    color = color,
    fontSize = size.fontSz(),
    fontFamily = PintoFont.NOTO_SANS.fontFamily,
)
//endregion

//region ========== Icon ==========
@Composable
fun PintoIcon(resId: Int, modifier: Modifier = Modifier, color: PintoColor = PintoColor.기본) =
    PintoIcon(resId, modifier, color.nowColor())

/**
 * contentDescription is null, so accessibility services treat each icon drawn through this
 * overload as decorative.
 */
@Composable
fun PintoIcon(resId: Int, modifier: Modifier = Modifier, color: Color) =
    Icon(painterResource(resId), contentDescription = null, modifier = modifier, tint = color)

@Composable
fun 아이콘(ic: Int, color: PintoColor = PintoColor.글색_통_7B7B7B, size: PintoDp = PintoDp.아이콘_24) =
    PintoIcon(ic, Modifier.size(size.dp()), color)

@Composable
fun 아이콘_탭(ic: Int) = PintoIcon(ic, Modifier.size(PintoDp.아이콘_24.dp()), PintoColor.글색_진_4B4B4B)

/**
 * Order matters: the size is set first and the padding last, so the whole 아이콘_48 square takes taps
 * while the drawn icon shrinks by 띄우기_12 on each side.
 */
@Composable
fun 아이콘_클릭(ic: Int, onClick: () -> Unit) =
    PintoIcon(ic, Modifier.size(PintoDp.아이콘_48.dp()).클릭(onClick = onClick).padding(PintoDp.띄우기_12.dp()), PintoColor.글색_진_4B4B4B)

/**
 * Each press calls 클릭, which wraps onClickIcon in a new DebouncedClickAction and invokes it at
 * once.
 */
@Composable
fun PintoIconButton(onClickIcon: () -> Unit, content: @Composable () -> Unit) =
    IconButton(onClick = { 클릭(onClickIcon) }, content = content)

/** Clears the text it belongs to: onClick receives the empty string. */
@Composable
fun RemoveIconButton(size: Int = 24, onClick: (String) -> Unit) =
    PintoIcon(R.drawable.ic_baseline_cancel_24, Modifier.size(size.dp).클릭 { onClick("") }, PintoColor.글색_연_9C9C9C)

@Composable
fun 완료버튼(onComplete: () -> Unit) =
    IconButton(onClick = { 클릭(onComplete) }) { use(Icons.Default.Done, color = PintoColor.글색_통_7B7B7B) }

/** The delete action of a list's top bar: enabled while something is selected, showing how many. */
@Composable
fun 삭제가능한_액션(type: ResType, enable: Boolean, count: Int, onPress: () -> Unit) =
    PintoTextBtn(PintoLang.삭제, color = if (enable) PintoColor.메인_컬러_FFAEAE else PintoColor.서치바_컬러_DBDBDB) {
        // The button can still be tapped while disabled; only this check stops the press, and it
        // also skips a zero count even when enable is true.
        if (enable && count > 0) onPress()
    }

/**
 * Shows the label and the count side by side, with the count in parentheses: cnt 3 shows "(3)"
 * after 삭제. The whole row takes the click.
 */
@Composable
fun 삭제하기(cnt: Int, onClick: () -> Unit) = PintoRow(Modifier.클릭(onClick = onClick), PintoDp.띄우기_5) {
    PintoText(PintoLang.삭제, color = PintoColor.메인_컬러_FFAEAE)
    PintoText("($cnt)", color = PintoColor.메인_컬러_FFAEAE)
}
//endregion

//region ========== Layout ==========
@Composable
fun PintoRow(
    modifier: Modifier = Modifier,
    space: PintoDp = PintoDp.없음,
    content: @Composable RowScope.() -> Unit,
) = Row(modifier, space.getSpaceBy(), Alignment.CenterVertically, content)

/**
 * Unlike PintoRow, which centres children vertically, this aligns children to the start edge;
 * space becomes the vertical arrangement through getSpaceBy.
 */
@Composable
fun PintoColumn(
    modifier: Modifier = Modifier,
    space: PintoDp = PintoDp.없음,
    content: @Composable ColumnScope.() -> Unit,
) = Column(modifier, space.getSpaceBy(), Alignment.Start, content)

/** A screen: a top bar titled [title] with [actions] at its end, over [content]. */
@Composable
fun PintoScaffold(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit = {},
) = CommonScaffold(
    modifier = modifier,
    topBar = {
        val rowContent = PintoScaffoldRowContent(actions)
        PintoTopAppbar(
            title = { PintoText(title, fontSize = PintoDp.제목_18, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            actions = { with(rowContent) { invoke() } },
        )
    },
    bottomBar = bottomBar,
    floatingActionButton = floatingActionButton,
    content = content,
)

/**
 * title is resolved with getLang() on each composition, and the other arguments are forwarded in
 * the same order to the String overload.
 */
@Composable
fun PintoScaffold(
    title: PintoLang,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit = {},
) = PintoScaffold(title.getLang(), modifier, actions, floatingActionButton, bottomBar, content)

@Composable
fun 띄움_세로(dp: Int) = Spacer(Modifier.height(dp.dp))

/**
 * Without this JvmName, the extension and 띄움_세로(Int) would both compile to a static method taking
 * an Int, and their JVM signatures would clash.
 */
@JvmName("띄움_세로_Int")
@Composable
fun Int.띄움_세로() = 띄움_세로(this)

@Composable
fun 띄움_가로(dp: Int) = Spacer(Modifier.width(dp.dp))

@JvmName("띄움_가로_Int")
@Composable
fun Int.띄움_가로() = 띄움_가로(this)

/** Tab row heights: index 0 the least, 1 the most. */
fun GetTabHeight(index: Int): Int = if (index == 0) 48 else 64
//endregion

//region ========== Modifier ==========
private const val CLICK_WINDOW_MS = 500L
/**
 * Half of Long.MIN_VALUE keeps now - lastClickAt from overflowing: at uptime t the difference is t
 * plus 2^62, far outside the window, so the first click goes through.
 */
private var lastClickAt = Long.MIN_VALUE / 2

/** Runs [click] unless another click ran within the last [CLICK_WINDOW_MS]. */
fun 중복_클릭_방지(click: () -> Unit) {
    val now = SystemClock.uptimeMillis()
    // A difference of 0 to 499 ms is dropped: with the last run at 1000, now 1499 gives 499 and
    // returns, while now 1500 gives 500 and runs.
    if (now - lastClickAt in 0 until CLICK_WINDOW_MS) return
    // The stamp is set only when a click runs, so dropped taps do not extend the window. It is set
    // before click(), so a nested call from inside the click is also dropped.
    lastClickAt = now
    click()
}

/** The debounced click: see [중복_클릭_방지]. */
fun 클릭(onClick: () -> Unit) = DebouncedClickAction(onClick).invoke()

/**
 * The JvmName keeps this apart from Modifier.클릭(onClick), which compiles to the same static
 * signature taking a Modifier and a function.
 */
@JvmName("클릭_of")
fun 클릭(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.클릭(onClick = onClick)

/**
 * A call that passes only onClick resolves here rather than to the overload below, because Kotlin
 * prefers the candidate that needs no default arguments; it forwards enabled true and no
 * indication.
 */
fun Modifier.클릭(onClick: () -> Unit): Modifier = 클릭(true, null, onClick)

/**
 * An interaction source is created only when an indication is given; with the default null
 * indication, no press effect is drawn.
 */
fun Modifier.클릭(
    enabled: Boolean = true,
    indication: Indication? = null,
    onClick: () -> Unit,
): Modifier = clickable(
    interactionSource = if (indication == null) null else MutableInteractionSource(),
    indication = indication,
    enabled = enabled,
    onClick = DebouncedClickAction(onClick),
)

/**
 * Only onClick goes through DebouncedClickAction; onLongClick reaches combinedClickable unchanged.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.클릭_롱클릭(onLongClick: () -> Unit = {}, onClick: () -> Unit = {}): Modifier =
    combinedClickable(onLongClick = onLongClick, onClick = DebouncedClickAction(onClick))

@JvmName("클릭_롱클릭_of")
fun 클릭_롱클릭(modifier: Modifier, onLongClick: () -> Unit, onClick: () -> Unit = {}): Modifier =
    modifier.클릭_롱클릭(onLongClick, onClick)

@Composable
fun Modifier.bounceClick() = BounceClickModifier(this)

@Composable
fun Modifier.패딩_가로_14() = HorizontalPadding14(this)

@JvmName("패딩_가로_14_of")
@Composable
fun 패딩_가로_14(modifier: Modifier) = HorizontalPadding14(modifier)

@Composable
fun Modifier.패딩_세로_14() = VerticalPadding14(this)

fun Modifier.패딩_세로_027() = padding(vertical = 27.dp)

@Composable
fun Modifier.패딩_평문_10() = padding(PintoDp.평문_10.dp())

/**
 * With null, only fillMaxWidth applies; with 80, as the cast row uses, the width is filled and the
 * height is fixed at 80dp.
 */
fun Modifier.가로전체(height: Int? = null) = fillMaxWidth().let { if (height == null) it else it.height(height.dp) }

@JvmName("가로전체_of")
fun 가로전체(modifier: Modifier, height: Int? = null) = modifier.가로전체(height)

fun Modifier.배경색(color: PintoColor = PintoColor.배경_White) = background(color.nowColor())

@JvmName("배경색_of")
fun 배경색(modifier: Modifier, color: PintoColor = PintoColor.배경_White) = modifier.배경색(color)

@Composable
fun Modifier.모서리_둥글게() = RoundedCornerClip(this)

@JvmName("모서리_둥글게_of")
@Composable
fun 모서리_둥글게(modifier: Modifier) = RoundedCornerClip(modifier)

@Composable
fun Modifier.모서리_둥근_배경(bc: PintoColor = PintoColor.배경_White) =
    background(bc.nowColor(), RoundedCornerShape(PintoDp.모서리_둥글게_5.dp()))

/**
 * Keeps the given modifier and appends the default white background; use the PintoColor overload
 * or the extension for another colour.
 */
@JvmName("모서리_둥근_배경_of")
@Composable
fun 모서리_둥근_배경(modifier: Modifier) = modifier.모서리_둥근_배경()

/**
 * Starts from a bare Modifier, so the result carries only the background, and callers chain size
 * or padding after it.
 */
@Composable
fun 모서리_둥근_배경(bc: PintoColor) = Modifier.모서리_둥근_배경(bc)

/**
 * The Float width becomes dp, and the corner radius matches 모서리_둥근_배경, so an outline drawn over
 * that background follows the same curve.
 */
@Composable
fun Modifier.모서리_둥근_외곽선(color: PintoColor = PintoColor.서치바_컬러_DBDBDB, strokeWidth: Float = 1f) =
    border(strokeWidth.dp, color.nowColor(), RoundedCornerShape(PintoDp.모서리_둥글게_5.dp()))

@Composable
fun getBorder(selected: Boolean) =
    BorderStroke(1.dp, selected.getColor().nowColor())

/** The highlight colour when true, the faded text colour when false. */
fun Boolean.getColor(): PintoColor = if (this) PintoColor.메인_컬러_FFAEAE else PintoColor.글색_연_9C9C9C
//endregion

//region ========== Misc ==========
/** The current Context unwrapped down to the ViewModelStoreOwner (the activity) that holds it. */
@Composable
fun cxt(): Context {
    var context = LocalContext.current
    // Peels off each wrapper until a ViewModelStoreOwner appears. If none does, the loop stops at
    // the first context that is not a wrapper and returns it, and that context is not an owner.
    while (context !is ViewModelStoreOwner && context is ContextWrapper) context = context.baseContext
    return context
}

/**
 * Pixel size for an image request: [dp] in pixels at the screen density, with the density held
 * between [ratio] and [scale].
 */
fun getPixelSizeWithDp(dp: Float, ratio: Float, scale: Float): Int =
    (dp * android.content.res.Resources.getSystem().displayMetrics.density.coerceIn(ratio, scale)).roundToInt()

/**
 * Width and height each go through the same clamp: at density 2.0 with ratio 3 and scale
 * 5.3333335, 40 by 60 becomes 120 by 180 pixels. coerceIn throws if ratio exceeds scale.
 */
fun getPixelSizeWithDp(width: Float, height: Float, ratio: Float, scale: Float): coil.size.Size =
    coil.size.Size(getPixelSizeWithDp(width, ratio, scale), getPixelSizeWithDp(height, ratio, scale))

/**
 * True when the last visible item is the final one, even if it is only partly on screen; an empty
 * list compares null with -1, so the result is false.
 */
fun LazyListState.isScrolledToEnd(): Boolean =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1

fun LazyGridState.isScrolledToEnd(): Boolean =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1

@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // The observer reads this state when each event arrives, so a new onEvent lambda takes effect
    // without registering again.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the owner: a different LifecycleOwner disposes this effect and registers a fresh
    // observer on the new lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event -> eventHandler.value(owner, event) }
        // A newly added observer is sent the events that bring it up to the lifecycle's current
        // state, so onEvent may get ON_CREATE, ON_START and ON_RESUME at once.
        lifecycle.addObserver(observer)
        // This value is the effect's dispose result, which runs when the composable leaves or the
        // owner changes.
        LifecycleObserverDisposable(lifecycle, observer)
    }
}

/** A launcher that picks content; [onResult] gets the Uri only when something was picked. */
@Composable
fun makeContentResult(onResult: (Uri) -> Unit): ManagedActivityResultLauncher<String, Uri?> =
    rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) onResult(uri) }
//endregion

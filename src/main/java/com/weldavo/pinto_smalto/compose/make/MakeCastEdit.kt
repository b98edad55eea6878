/*
 * Builds the character edit screen in Compose, seeded from the cast, stat list and palette flows
 * of VmCast and the game and save models of VmMaker. Name, bio and type index are copied into
 * local state once. The save action in the top bar receives those local copies along with the
 * latest view-model values. Dialog visibility is held in local MutableState flags: the rows raise
 * them, and the `if` blocks at the end of 만들기_등장인물_수정 read them. selectStat is shared by the stat
 * rows, the add row, the editor dialog and the delete dialog, so every caller writes selectStat
 * before raising a flag. The color picker reports an ARGB Int back through a callback.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.godaddy.android.colorpicker.ClassicColorPicker
import com.godaddy.android.colorpicker.HsvColor
import com.weldavo.pinto_smalto.compose.each.GetTabHeight
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.모서리_둥근_배경
import com.weldavo.pinto_smalto.compose.each.완료버튼
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.탭_문자
import com.weldavo.pinto_smalto.core.bean.model.game.CastModel
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import com.weldavo.pinto_smalto.core.common.PintoOutlinedBtn
import com.weldavo.pinto_smalto.core.common.SimpleBorderTextField
import com.weldavo.pinto_smalto.core.common.SimpleUnderLineTextField
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.common.숫자입력_밑줄
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.companion.toComposeColor
import com.weldavo.pinto_smalto.core.companion.색상_숫자_문자_정규식
import com.weldavo.pinto_smalto.core.enums.CastType
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmResList

import java.util.Locale

@Composable
fun 만들기_등장인물_수정(vmMaker: VmMaker, vmCast: VmCast) // 만들기 인물수정
{
    // The cast of cxt() to ViewModelStoreOwner scopes VmResList to that owner. If cxt() is not a
    // ViewModelStoreOwner, the cast throws ClassCastException.
    val vmResList: VmResList = hiltViewModel(cxt() as ViewModelStoreOwner)
    val gm = vmMaker.gameModel.collectAsState().value
    val save = vmMaker.modelSave.collectAsState().value
    val bodyList: List<Long> = vmCast.bodyList
    val castModel: CastModel = vmCast.castModel.collectAsState().value
    val statList: ArrayList<Pair<Long, ModelStat>> = vmCast.statList.collectAsState().value

    // remember has no key, so bio and name are read from castModel only on first composition.
    // Later castModel emissions do not overwrite what the user typed, and these local values are
    // what the save action receives.
    val (bioLocal, onBioLocalChange) = remember {mutableStateOf(castModel.bio)}
    val (castNameLocal, onCastNameChange) = remember {mutableStateOf(castModel.name)}
    // Opaque white 0xFFFFFFFF is only the placeholder until vmCast.palette emits.
    val palette: Int = vmCast.palette.collectAsState(0xFFFFFFFF.toInt()).value
    // castColor is not remembered, so it always reflects the castModel value of the current
    // recomposition.
    val castColor: Int = castModel.color
    val showPicker = remember{ mutableStateOf(false)}
    val showStatEditor = remember{ mutableStateOf(false)}
    val showStatRemoveDig = remember{ mutableStateOf(false)}
    // The counter starts at -1 and is handed to StatEditorDialog. Here it only seeds the id of the
    // initial selectStat pair.
    val cachedStatAddCount = remember{ mutableLongStateOf(-1L)}
    val selectStat = remember{ mutableStateOf(Pair(cachedStatAddCount.longValue, ModelStat()))}
    // The tab index is copied from castModel.type once. Each tab tap then updates both this local
    // copy and vmCast.
    val castTypeIdx = remember{ mutableIntStateOf(castModel.type)}
    PintoScaffold( // 모델 저장 및 인물 수정
        title = PintoLang.캐릭터,
        actions = { 완료버튼(CastSaveAction(castNameLocal, vmCast, castColor, castModel, bioLocal, statList, gm, castTypeIdx, vmMaker)) }
    ) {
        Column(
            Modifier.fillMaxSize().clearFocusOuterTap(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 캐릭터 유형 탭
            val castTypeStr = CastType.values().map{ it.label.getLang()}
            탭_문자(
                Modifier.fillMaxWidth().heightIn(min = GetTabHeight(0).dp, max = GetTabHeight(1).dp),
                castTypeStr,
                castTypeIdx.intValue,
                onClick = {
                    castTypeIdx.intValue = it
                    vmCast.setCastType(it)
                }
            );
            띄움_세로(20)
            LazyColumn(
                Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 14.dp)) {
                item { // 캐릭터 이름, 소개
                    SimpleUnderLineTextField(castNameLocal, 20,
                        Modifier.fillMaxWidth(),
                        placeholder = PintoLang.캐릭터.getLang(),
                        onValueChange = onCastNameChange)
                    띄움_세로(20)
                    SimpleBorderTextField(bioLocal, onBioLocalChange, Modifier.fillMaxWidth())
                    띄움_세로(20)
                }
                item { // 테마 색상
                    PickCharacterThemeColor(showPicker, palette, vmCast)
                    띄움_세로(20)
                }
                item {
                    // The face actions receive the local name and bio, not the castModel values,
                    // so unsaved edits travel with them.
                    CharacterPackRow(bodyList, MakeFaceAction(vmCast, castNameLocal, bioLocal, vmResList), RemoveFaceAction(vmCast))
                    띄움_세로(20)
                }
                // Rows are addressed by position with no item key, so removing a stat shifts the
                // identity of the rows below it.
                items(statList.size) {
                    CharacterStatItem(statList[it], selectStat, showStatEditor, showStatRemoveDig)
                }
                item { // 스탯 추가
                    Box(
                        Modifier.fillMaxWidth().클릭 {
                            // The add row opens the editor with the new-stat id -10000 and an empty
                            // ModelStat. Edit buttons pass the stat's own id instead.
                            selectStat.value = Pair(-10000L, ModelStat())
                            showStatEditor.value = true
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        PintoText("+")
                    }
                }
            }

        } // End of Column
    }

    // The dialog exists only while the flag is true. Because ColorPickerDialog remembers its state
    // from the first composition, each reopening starts from the current palette.
    if(showPicker.value) {
        ColorPickerDialog(palette.toComposeColor(), showPicker, { vmCast.savePalette(it) })
    }
    if(showStatEditor.value)
    {
        // StatEditorDialog also seeds its fields once from the pair. Opening it from a row or from
        // the add row therefore always starts from whatever selectStat holds at that moment.
        StatEditorDialog(selectStat.value, showStatEditor, vmCast, cachedStatAddCount)
    }
    // 삭제 다이얼로그
    다이얼_진위(showStatRemoveDig, PintoLang.삭제하시겠습니까) {
        // selectStat.value is read when the confirm callback runs, so the pair stored by the row's
        // "-" button is the one passed to chkStat and then removeStat.
        vmCast.chkStat(selectStat.value.first, save) { vmCast.removeStat(selectStat.value) }
    }
}

/**
 * Draws one stat row: the label wrapped by 괄호_숫자 with the stat's default value, plus an edit
 * button and a remove button. The buttons only write shared state; the screen-level dialogs do the
 * work.
 */
@Composable
internal fun CharacterStatItem(pair: Pair<Long, ModelStat>, selectStat: MutableState<Pair<Long, ModelStat>>, showStatEditor: MutableState<Boolean>, showStatRemoveDig: MutableState<Boolean>)
{
    Column( // 스탯 항목
        Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            괄호_숫자(pair.second.defaultValue) {
                // weight(1f, false) lets the label take at most the space left. It then ellipsizes
                // on one line instead of pushing the buttons out of the row.
                PintoText(pair.second.label, Modifier.weight(1f, false), maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Row(
                Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                val w: Dp = 45.dp
                PintoOutlinedBtn(
                    Modifier.width(w),
                    {
                        // selectStat is written before the flag so the editor dialog, which is
                        // composed at screen level, reads this row's pair.
                        selectStat.value = pair
                        showStatEditor.value = true
                    },
                    border = null,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = PintoColor.메인_컬러_FFAEAE.nowColor()),
                    contentPadding = PaddingValues(8.dp, 6.dp)
                ) {
                    PintoText("+")
                }
                PintoOutlinedBtn(
                    Modifier.width(w),
                    {
                        // Same order as the edit button: the delete dialog reads selectStat.value
                        // when confirmed.
                        selectStat.value = pair
                        showStatRemoveDig.value = true
                    },
                    border = null,
                    contentPadding = PaddingValues(8.dp, 6.dp)
                ) { PintoText("-") }
            }
        }
    }
}
/**
 * Edits one stat's label and default value in local state and commits nothing until confirm.
 * Dismissing the dialog only lowers isStatEdit, so edits are discarded.
 */
@Composable
private fun StatEditorDialog(pair: Pair<Long, ModelStat>, isStatEdit: MutableState<Boolean>, vmCast: VmCast, cachedStatAddCount: MutableState<Long>)
{
    val label = remember { mutableStateOf(pair.second.label) }
    // Destructuring the long state yields the current Long and a setter. defaultValue is the value
    // read at this recomposition, which is what the confirm lambda captures.
    val (defaultValue, onValueChange) = remember { mutableLongStateOf(pair.second.defaultValue) }
    // Keyed on the flag object so the same close lambda is reused across recompositions.
    val onDismiss = remember(isStatEdit) { { isStatEdit.value = false } }

    Dialog(
        onDismissRequest = onDismiss // 다이얼로그 닫기 핸들러
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .모서리_둥근_배경()
                .padding(14.dp, 20.dp, 14.dp, 14.dp)
        ) {
            SimpleUnderLineTextField(
                value = label.value,
                maxStr = 20,
                placeholder = PintoLang.스탯_이름.getLang(),
                modifier = Modifier.fillMaxWidth(),
                onValueChange = { label.value = it }
            )
            띄움_세로(20)
            숫자입력_밑줄(
                value = defaultValue,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = { onValueChange(it) }
            )
            띄움_세로(20)
            Button(
                onClick = { StatEditConfirmClick(label, pair, cachedStatAddCount, defaultValue, vmCast, isStatEdit)() },
                colors = if (label.value.isNotBlank())
                        ButtonDefaults.textButtonColors(
                            containerColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
                            contentColor = PintoColor.핀토_글씨_White.nowColor()
                        )
                        else ButtonDefaults.textButtonColors(
                    containerColor = PintoColor.글색_통_7B7B7B_고정.nowColor(),
                    contentColor = PintoColor.핀토_글씨_White.nowColor()
                ),
                elevation = null,
                modifier = Modifier.fillMaxWidth(),
            ) {
                PintoText("확인")
            }
        }
    }
}
/**
 * Keeps a selected Color, a six-digit hex string and an HSV value for ClassicColorPicker in sync.
 * Dragging the picker updates the hex text, and typing a full hex code updates the color and
 * rebuilds the picker. The dialog has no separate OK button: any dismissal commits the current
 * color through onOkayClickFun.
 */
@Composable
fun ColorPickerDialog(color: Color, isColorPicker: MutableState<Boolean>, onOkayClickFun: (Int)->Unit)
{
    var selectColor by remember{mutableStateOf(color)}
    val (textColor, onChangeTextColor) = remember{ mutableStateOf(selectColor.toHex())}
    // Keyed on textColor, so each hex text change recomputes the HSV value from selectColor.
    val hsvColor = remember(textColor){ mutableStateOf(HsvColor.from(selectColor))}
    // 입력한 색상을 피커에 다시 반영하기 위한 키
    val composable = remember{ mutableStateOf(false) }
    // selectColor is read when the lambda runs, so a dismissal by back press or outside tap
    // reports the latest color as an ARGB Int.
    val onDismiss = remember(isColorPicker, onOkayClickFun) { {
        isColorPicker.value = false
        onOkayClickFun(selectColor.toArgb())
    }}
    Dialog(
        onDismissRequest = onDismiss // 다이얼로그 닫기 핸들러
    ) {
        Column(
            modifier = Modifier
                .width(300.dp)
                .모서리_둥근_배경()
                .padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Toggling composable changes this key, which disposes and recreates the picker so it
            // starts from the new hsvColor value.
            key(composable.value) {
                ClassicColorPicker(
                    Modifier.size(286.dp),
                    hsvColor.value,
                    false,
                ) {
                    // Drags also change textColor and so re-key hsvColor, but they leave the key
                    // flag alone, so the picker is not recreated under the user's finger.
                    selectColor = it.toColor()
                    onChangeTextColor(selectColor.toHex())
                }
            }
            띄움_세로(20)
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                Box(
                    modifier = Modifier
                        .background(selectColor, RoundedCornerShape(5.dp))
                        .weight(0.5f)
                        .height(32.dp))
                띄움_가로(8)
                Row(
                    Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    PintoText(
                        text = "#",
                        fontSize = PintoDp.제목_15
                    )
                    SimpleBorderTextField(
                        value = textColor,
                        onValueChange = {
                            if (checkColorHex(it)) {
                                onChangeTextColor(it)
                                // Partial input only updates the text. At six characters, for
                                // example "1E90FF" becomes "FF1E90FF", parsed base 16 into an
                                // opaque Color, and the picker is rebuilt.
                                if (it.length == 6) {
                                    selectColor = Color("FF$it".toLong(16))
                                    composable.value = !composable.value
                                }
                            }
                        },
                        modifier = Modifier.background(Color.White, RoundedCornerShape(5.dp)),
                        textStyle = TextStyle.Default.copy(fontSize = PintoDp.제목_15.fontSz()),
                    )
                }
            }
        }
    }
}
/**
 * Accepts at most six characters, each of which must match 색상_숫자_문자_정규식 on its own. An empty
 * string passes because the loop never runs, which lets the field be cleared.
 */
fun checkColorHex(colorHex: String): Boolean
{
    if(colorHex.count() > 6) return false
    var isValid = true
    colorHex.forEach {
        log(색상_숫자_문자_정규식.matches("$it"), "what$it")
        if (!색상_숫자_문자_정규식.matches("$it")) isValid = false
    }
    return isValid
}
/**
 * For an opaque color, toArgb gives an eight-digit hex string with the alpha first. For example,
 * 0xFF00AAFF gives "ff00aaff", which becomes "FF00AAFF" and then "00AAFF" once the two alpha
 * digits are dropped.
 */
fun Color.toHex(): String = Integer.toHexString(this.toArgb())
    .uppercase(Locale.getDefault())
    .drop(2)
/**
 * Draws a leading tap target that opens the picker, then eight circular swatches. The first swatch
 * is the current palette with a gray border; the rest are fixed colors.
 */
@Composable
internal fun PickCharacterThemeColor(isColorPicker: MutableState<Boolean>, palette: Int, vmCast: VmCast)
{
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Canvas(
            Modifier.size(24.dp).클릭{  isColorPicker.value = true },
            onDraw = {
            }
        )
        arrayOf(
            Color(palette),
            Color(0xFFFFAEAE),
            Color(0xFFEE230E),
            Color(0xFFEC8D1C),
            Color(0xFFFBE828),
            Color(0xFF8AE51D),
            Color(0xFF043BEF),
            Color(0xFFA005DE),
        ).forEachIndexed { idx, color ->
            Box(Modifier.size(24.dp), contentAlignment = Alignment.TopStart) {
                Canvas(
                    Modifier.fillMaxSize()
                        .border(1.dp, if(idx==0)Color(0xFFDFDFDF) else Color.Transparent, CircleShape)
                        .클릭(onClick = { vmCast.setCastColor(if(idx==0)palette else color.toArgb()) }), onDraw = {drawCircle(color)}
                )
            }
        }
    }
}

/**
 * Shows one "-" box per entry in bodyList and a trailing "+" box. Removal passes only the list
 * position to onRemove, never the Long value.
 */
@Composable
internal fun CharacterPackRow(bodyList: List<Long>, onCreate: () -> Unit, onRemove: (Int) -> Unit)
{
        val box_width: Int = 45
        LazyRow( // 동체 선택
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Items have no key, so the index passed to onRemove is the position in the current
            // bodyList.
            itemsIndexed(bodyList) { idx, _ ->
                Box(Modifier.size(box_width.dp).클릭 { onRemove(idx) }, contentAlignment = Alignment.Center) {
                    PintoText("-")
                }
            }
            item {
                Box(Modifier.size(box_width.dp).클릭(onClick = onCreate), contentAlignment = Alignment.Center) {
                    PintoText("+")
                }
            }
        } // 동체 선택
}

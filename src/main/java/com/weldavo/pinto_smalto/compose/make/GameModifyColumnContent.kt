/*
 * Builds a three-tab game editor from state that the caller owns and passes in. The tab row writes
 * the chosen index into tabIdx, and a when on that index picks what is drawn below it. Tab 0 holds
 * the cover, age grade, music, title, note and tags. Tab 1 holds the paid and rental toggles and
 * the price inputs. Tab 2 holds the layout sliders. Edits are sent through handler objects built
 * from vmMaker and gmModify, and the top-level functions at the end hold the toggle logic and the
 * small text composables the screen uses.
 */
package com.weldavo.pinto_smalto.compose.make

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import com.weldavo.pinto_smalto.compose.each.PintoText
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoRow
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.클릭_롱클릭
import com.weldavo.pinto_smalto.compose.each.탭_만능
import com.weldavo.pinto_smalto.compose.each.태그
import com.weldavo.pinto_smalto.core.bean.bean.vo.GameModelModify
import com.weldavo.pinto_smalto.core.common.SimpleUnderLineTextField
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmMaker
import com.weldavo.pinto_smalto.core.view_model.VmResList

/**
 * Every field comes from the constructor and the class remembers nothing itself, so the tab
 * choice, slider positions and paid/rental flags last only as long as the states the caller
 * supplies.
 */
class GameModifyColumnContent(
    private val gmModify: GameModelModify,
    private val tags: SnapshotStateList<String>,
    private val sliderPositionBodyWidth: MutableFloatState,
    private val sliderPositionBodyHeight: MutableFloatState,
    private val sliderPositionBodyScale: MutableFloatState,
    private val sliderPositionSentence: MutableFloatState,
    private val sliderPositionTalk: MutableFloatState,
    private val tabIdx: MutableIntState,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val activity: ComponentActivity,
    private val vmMaker: VmMaker,
    private val vmResList: VmResList,
    private val isPay: MutableState<Boolean>,
    private val isRental: MutableState<Boolean>
) {
    /**
     * Declared as an operator so an instance is called like a composable function. columnScope
     * must come from the enclosing Column, because Modifier.align(Alignment.CenterHorizontally)
     * below only exists inside ColumnScope.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The list order fixes the tab indices: 0 is info, 1 is paid/rental, 2 is layout.
        // Selecting a tab writes its index into tabIdx, which recomposes this function so the when
        // below switches content.
        탭_만능(
            Modifier.fillMaxWidth(),
            listOf<@Composable () -> Unit>(
                {
                    GameModifyInfoTab()
                },
                {
                    GameModifyEditTab(gmModify)
                },
                {
                    GameModifyLayoutTab()
                },
            ), tabIdx.intValue
        ) { tabIdx.intValue = it }
        띄움_세로(5)
        // Any index outside 0..2 draws nothing under the tab row.
        when (tabIdx.intValue) {
            0 -> {
                with(columnScope) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 163x233 dp cover area launches the image picker on tap. A
                        // PickImageClick is built on each tap and invoked at once.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .size(163.dp, 233.dp)
                                .모서리_둥글게()
                                .클릭 {
                                    PickImageClick(launcher)()
                                }
                        ) {
                            // There are three cases. A locally set face is shown first. Without a
                            // face, a gameKey above 0 loads the stored cover by key. With neither,
                            // for example a new game with gameKey 0, the pink placeholder is
                            // shown.
                            if (gmModify.face == null) {
                                if (gmModify.gameKey > 0) {
                                    // Memory and disk caching are both disabled, so the cover is
                                    // fetched from its URL each time instead of from a cached
                                    // copy. If the load fails, the ic_basis_img_105x150 drawable
                                    // is shown.
                                    AsyncImage(
                                        model = ImageRequest.Builder(activity)
                                            .data(PintoFile.게임_표지.getUrlDirect(gmModify.gameKey))
                                            .memoryCachePolicy(CachePolicy.DISABLED)
                                            .diskCachePolicy(CachePolicy.DISABLED)
                                            .build(),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .모서리_둥글게(),
                                        error = painterResource(R.drawable.ic_basis_img_105x150),
                                        contentScale = ContentScale.Crop,
                                    )
                                } else {
                                    // This placeholder fills the cover area and centres the logo
                                    // at 80 dp wide.
                                    Box(
                                        contentAlignment = Alignment.TopStart,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(Color(0xFFFFAEAE))
                                    ) {
                                        PintoIcon(
                                            resId = R.drawable.ic_pinto_logo,
                                            modifier = Modifier
                                                .width(80.dp)
                                                .align(Alignment.Center),
                                            color = Color.White
                                        )
                                    }
                                }
                            } else {
                                AsyncImage(
                                    model = gmModify.face,
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .모서리_둥글게()
                                )
                            }
                        }
                        Column(
                            verticalArrangement = Arrangement.spacedBy(5.dp),
                            horizontalAlignment = Alignment.End,
                        ) {
                            // 연령제한 (compose/each) is not in the build: a tap steps to the next grade.
                            PintoText(gmModify.getAgeGrade().name, Modifier.클릭 {
                                // ageGrade is used as an index into AgeGrade.entries, and the
                                // modulo wraps the last grade back to the first. With three
                                // entries, for example, ageGrade 2 gives (2 + 1) % 3 = 0.
                                AgeGradeSelected(vmMaker, gmModify)(
                                    AgeGrade.entries[(gmModify.ageGrade + 1) % AgeGrade.entries.size]
                                )
                            })
                            // A tap clears the theme music and a long press opens the music
                            // picker. The icon below is grey while themeMusic is null and uses the
                            // main colour once music is set.
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .size(40.dp)
                                    .클릭_롱클릭(
                                        onClick = ClearThemeMusic(vmMaker, gmModify),
                                        onLongClick = OpenMusicPicker(vmResList, vmMaker, gmModify)
                                    )
                            ) {
                                PintoIcon(
                                    resId = R.drawable.ic_music,
                                    modifier = Modifier.size(24.dp),
                                    color = if (gmModify.themeMusic == null)
                                        PintoColor.글색_통_7B7B7B
                                    else PintoColor.메인_컬러_FFAEAE
                                )
                            }
                        }
                    }
                }
                // A new NameChanged is built for every change, so each edit goes through the
                // gmModify held by the current composition.
                SimpleUnderLineTextField(
                    gmModify.title, 50, Modifier.fillMaxWidth(), PintoLang.제목.getLang(), 1
                ) { NameChanged(vmMaker, gmModify)(it) }
                // The note field works the same way as the title, passing 2000 and showing at
                // least five lines.
                SimpleUnderLineTextField(
                    gmModify.note, 2000, Modifier.fillMaxWidth(), PintoLang.설명.getLang(), minLines = 5
                ) { NoteChanged(vmMaker, gmModify)(it) }
                // The tag row and both handlers share the same tags list.
                태그(tags,
                    TagAdded(tags, vmMaker, gmModify),
                    TagRemoved(tags, vmMaker, gmModify)
                )
            }
            1 -> {
                val colorOn = PintoColor.메인_컬러_FFAEAE
                val colorOff = PintoColor.글색_통_7B7B7B
                // Each label's colour follows its own flag. With isPay true and isRental false,
                // the paid label uses the main colour and the rental label is grey.
                val payColor = if (isPay.value) colorOn else colorOff
                val rentalColor = if (isRental.value) colorOn else colorOff

                PintoRow(space = PintoDp.띄우기_12) {
                    PaymentButton(
                        text = PintoLang.유료,
                        color = payColor,
                        onClick = InitPay(vmMaker, gmModify, isPay)
                    )
                    RentalButton(
                        text = PintoLang.대여,
                        color = rentalColor,
                        onClick = InitRental(vmMaker, gmModify, isRental)
                    )
                }
                띄움_세로(5)

                // The price inputs appear only while paid is on.
                if (isPay.value) {
                    PintoRow {
                        // The price inputs are composed inside the row's scope, passed as this,
                        // and receive isRental along with gmModify.
                        PriceInputsContent(gmModify, vmMaker, isRental)(this)
                    }
                }
            }
            2 -> {
                // The sentence and talk heights range from -1 to 1 so they can move in either
                // direction. The other three sliders start at 0.
                슬라이드(sliderPositionBodyWidth, PintoLang.캐릭터_벌림, 0f..200f, 0.2f)
                슬라이드(sliderPositionBodyHeight, PintoLang.캐릭터_내림, 0f..0.5f)
                슬라이드(sliderPositionBodyScale, PintoLang.캐릭터_확대, 0f..2f)
                슬라이드(sliderPositionSentence, PintoLang.해설_높이, -1f..1f)
                슬라이드(sliderPositionTalk, PintoLang.대화_높이, -1f..1f)
            }
            else -> {}
        }
    }
}

/** Paid on clears nothing; paid off clears both prices, so a free game saves no price. */
internal fun invokeInitPay(vmMaker: VmMaker, gmModify: GameModelModify, isPay: MutableState<Boolean>) {
    // The flag is read before it is toggled. With isPay true and a price of 1000, the model is
    // pushed with price 0 and priceRental 0, and isPay then becomes false. When isPay is false,
    // nothing is pushed and it becomes true. isRental is left unchanged either way.
    if (isPay.value) vmMaker.updateGmModify(gmModify.copy(price = 0, priceRental = 0))
    isPay.value = !isPay.value
}

/** Rental off clears the rental price. */
internal fun invokeInitRental(vmMaker: VmMaker, gmModify: GameModelModify, isRental: MutableState<Boolean>) {
    // The flag is checked before the toggle, so only switching rental off pushes a model with
    // priceRental 0. price itself is never touched here.
    if (isRental.value) vmMaker.updateGmModify(gmModify.copy(priceRental = 0))
    isRental.value = !isRental.value
}

/**
 * This is the label for tab 0.
 */
@Composable
internal fun GameModifyInfoTab() = Text(PintoLang.게임.getLang())

/**
 * The label for tab 1 follows the stored price. Any price of 0 or less shows the free text, and a
 * price above 0 shows the paid text.
 */
@Composable
internal fun GameModifyEditTab(gmModify: GameModelModify) =
    Text(if (gmModify.price > 0) PintoLang.유료.getLang() else PintoLang.무료.getLang())

/**
 * This is the label for tab 2.
 */
@Composable
internal fun GameModifyLayoutTab() = Text(PintoLang.캐릭터.getLang())

/**
 * The text itself is the click target, and its colour is supplied by the caller to show the paid
 * state.
 */
@Composable
internal fun PaymentButton(text: PintoLang, color: PintoColor, onClick: () -> Unit) =
    PintoText(text, Modifier.클릭(onClick = onClick), color = color)

/**
 * This has the same body as PaymentButton. Only the call site decides that it toggles rental.
 */
@Composable
internal fun RentalButton(text: PintoLang, color: PintoColor, onClick: () -> Unit) =
    PintoText(text, Modifier.클릭(onClick = onClick), color = color)

/*
 * Draws a choice-editing screen: a scaffold with a floating button that asks VmChoice to create a
 * choice, and a body that lists VmChoice's choices through a reusable list composable. The list
 * composable turns a map from id to ModelChoice into rows colored from a ModelTalk. It adds a gem
 * badge to any row whose gem value is nonzero and whose id is not in the selected list. Taps
 * travel back as an (id, choice) pair to a callback, which the screen forwards to
 * vmChoice.setChoice.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.bounceClick
import com.weldavo.pinto_smalto.compose.each.플로팅_액션_버튼
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.game.ModelChoice
import com.weldavo.pinto_smalto.core.bean.model.game.ModelTalk
import com.weldavo.pinto_smalto.core.companion.calcGemForUI
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmChoice
import com.weldavo.pinto_smalto.core.view_model.VmMaker

import com.weldavo.pinto_smalto.compose.navigation.ChoiceUpdateCoroutine
import kotlinx.coroutines.coroutineScope

import java.util.HashMap

/** Hands the current page's choices to [vmChoice] when the choice list opens. */
internal suspend fun VmMaker.choiceNavigationEffect(vmChoice: VmChoice) =
    coroutineScope { ChoiceUpdateCoroutine(vmChoice, this@choiceNavigationEffect)(this) }

/**
 * Screen entry point; it reads the choices from vmChoice and renders them on each composition.
 */
@Composable
fun 만들기_선택(
    vmMaker: VmMaker,
    vmChoice: VmChoice
) {

    val choiceList = vmChoice.choiceList

    PintoScaffold(
        title = PintoLang.선택지,
        floatingActionButton = {
            플로팅_액션_버튼 {
                // From three existing choices on, a toast is shown first; createChoice is called
                // in every case.
                if (choiceList.size >= 3) {
                    PintoLang.선택지_많음.toast()
                }
                vmChoice.createChoice()
            }
        },
        content = { padding ->
            Box(Modifier.fillMaxSize()) {
                // Runs on every recomposition of the box, so the list is logged each time the
                // content redraws.
                log(choiceList, "선택지 리스트")
                // On an empty list the centered placeholder is drawn and the list below still
                // composes with no rows, so both share the box.
                if (choiceList.isEmpty()) {
                    PintoText(
                        text = PintoLang.선택지가_없습니다,
                        modifier = Modifier.align(Alignment.Center),
                        color = PintoColor.글색_연_9C9C9C,
                        textAlign = TextAlign.Start
                    )
                }
                // The choices are copied into a new HashMap, so the list composable gets a
                // snapshot rather than the view model's own map. selected is empty, so every
                // choice with a nonzero gem shows its badge. A default ModelTalk supplies the row
                // colors.
                어댑터_선택(
                    choiceList = HashMap(choiceList),
                    selected = emptyList(),
                    modifier = Modifier,
                    modelTalk = ModelTalk(),
                    onClickChoice = { id, model ->
                        vmChoice.setChoice(id, model)
                    }) //todo modelTalk 적용해야 함
            }

        }
    )
}


/**
 * Renders one tappable row per map entry. Rows follow HashMap iteration order, which is not
 * insertion or id order, so the on-screen order can differ from the order in which choices were
 * created.
 */
@Composable
fun 어댑터_선택(
    choiceList: HashMap<Long, ModelChoice>,
    selected: List<Long>,
    modifier: Modifier,
    modelTalk: ModelTalk,
    onClickChoice: (Long, ModelChoice) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 15.dp),
        verticalArrangement = PintoDp.띄우기_3.getSpaceBy(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Converts the map to a list of (id, choice) pairs, because items needs a list; the first
        // element is the map key, not a position.
        val choiceListWithIndex = choiceList.toList()
        items(choiceListWithIndex) { (id, choice) ->
            Row(
                Modifier.fillMaxWidth().bounceClick()
                    .background(
                        color = Color(modelTalk.colorBubble),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .클릭 {
                        // Passes the map key and its choice unchanged, so the caller can update
                        // that exact entry.
                        onClickChoice(id, choice)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,

                ) {

                Text(
                    text = choice.answer,
                    modifier = Modifier.padding(12.dp),
                    color = Color(modelTalk.color),
                    fontSize = PintoDp.평문_14.fontSz(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Clip,
                    style = TextStyle.Default
                )



                // For example, a choice with gem 5 whose id is absent from selected gets a badge,
                // while gem 0 or an already selected id shows only the answer text.
                if (choice.gem != 0 && !selected.contains(id)) {
                    // The weighted spacer takes all leftover width, pushing the badge to the row's
                    // end edge.
                    Spacer(Modifier.weight(1f))

                    // Only the start corners are rounded, so the badge's square end side lines up
                    // with the edge of the row.
                    Row(
                        Modifier
                            .height(30.dp)
                            .background(
                                PintoColor.메인_컬러_FFAEAE.nowColor(),
                                RoundedCornerShape(
                                    topStart = 5.dp,
                                    bottomStart = 5.dp
                                )
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        PintoIcon(
                            resId = R.drawable.ic_gem,
                            modifier = Modifier
                                .size(22.3.dp)
                                .align(Alignment.CenterVertically),
                            color = Color.White
                        )
                        띄움_가로(10)
                        PintoText(
                            text = choice.gem.calcGemForUI(),
                            fontWeight = FontWeight.Medium,
                            color = PintoColor.흰글씨
                        )
                    }
                }
            }
        }
    }
}

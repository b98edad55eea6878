/*
 * Builds the screen for putting picked resources up for sale in the shop, and the submit path
 * behind it. 판매하기 keeps the title, gem price, description and age grade in saveable local state.
 * The picked resource keys and the tags live in VmShopSell and are read back as state. The upload
 * tile from sellResItems raises a flag that makes the screen call VmResList's picker once, and the
 * picker's result is appended to VmShopSell. The finish button hands everything to submitSell,
 * which uploads a ModelProUp, clears VmShopSell and pops the navigation back stack.
 */
package com.weldavo.pinto_smalto.compose.shop

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.배경색
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.pro.ModelProUp
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoFile
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.weldavo.pinto_smalto.compose.comment.보석_입금
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.연령제한
import com.weldavo.pinto_smalto.compose.each.완료버튼
import com.weldavo.pinto_smalto.compose.each.태그
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.core.common.PintoScaffold
import com.weldavo.pinto_smalto.core.common.SimpleUnderLineTextField
import com.weldavo.pinto_smalto.core.common.clearFocusOuterTap
import com.weldavo.pinto_smalto.core.common.괄호_숫자
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.enums.item.AgeGrade
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmResList
import com.weldavo.pinto_smalto.core.view_model.VmShopSell

@Composable
fun 판매하기(cat : Int){
    // Both view models are obtained for the owner returned by cxt(), so they are shared with any
    // other composable that asks with the same owner.
    val vmShopSell: VmShopSell = hiltViewModel(cxt() as ViewModelStoreOwner)
    val vmResList: VmResList = hiltViewModel(cxt() as ViewModelStoreOwner)
    val res = vmShopSell.resKey.collectAsState().value
    val scrollState = rememberScrollState()
    // cat is used as an index into ResType.values(), so it must be a valid ordinal: cat 0 selects
    // the first ResType, and a value past the last entry throws. The saveable wrappers keep these
    // form values across configuration changes.
    var selectedCategory by rememberSaveable {
        mutableStateOf(ResType.values()[cat])
    }
    val (title, onTitleChange) = rememberSaveable {
        mutableStateOf("")
    }
    val (dia, onDiaChange) = rememberSaveable {
        mutableStateOf(0)
    }

    val (content, onContentChange) = rememberSaveable {
        mutableStateOf("")
    }
    // The age grade starts at the first AgeGrade constant.
    val ageGrade = rememberSaveable {
        mutableStateOf(AgeGrade.values()[0])
    }
    val tags = vmShopSell.tags.collectAsState().value
    val arr = ArrayList<String>()
    // Plain remember is used here, so a pending picker request is not restored after the screen is
    // recreated.
    val photoDlgOpen = remember{ mutableStateOf(false)}
    // Back is intercepted only while at least one resource is picked, so those picks are cleared
    // from VmShopSell before leaving. With nothing picked, the default back handling applies.
    BackHandler (enabled = res.size>0) {
        vmShopSell.clear()
        navCon.popBackStack()
    }

    // The top bar shows the category title with the number of picked resources; three picks pass 3
    // to 괄호_숫자.
    PintoScaffold(
        topBar = { 괄호_숫자(res.size, sz = PintoDp.제목_18) { SellTitle(cat = cat) } },
        bottomBar = {
            완료버튼 {
                submitSell(
                    res,
                    title,
                    vmShopSell,
                    content,
                    dia,
                    tags,
                    ageGrade.value,
                    selectedCategory
                )
            }
        },
        content = { _ ->
            if(photoDlgOpen.value){
                // The picker is requested for the current category as a sale, with Stage.판매하기 as
                // the page to return to. Its selected keys are copied into a new ArrayList and
                // appended through addResKey.
                vmResList.callResList(
                    selectedCategory, isSell = true,
                    selectAfterPage = Stage.판매하기,
                )
                {vmShopSell.addResKey(ArrayList(it))}
                // Resetting the flag right after the call makes it a one-shot trigger, so the next
                // recomposition does not request the picker again.
                photoDlgOpen.value = false
            }


            Column(
                modifier = Modifier
                    .패딩_가로_14()
                    .padding(vertical = 15.dp)
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .clearFocusOuterTap(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(7.dp)
                ) {
                    // Each image tile deletes its own entry by index, and the trailing tile sets
                    // the flag that opens the picker.
                    sellResItems(res, { photoDlgOpen.value = true },vmShopSell,selectedCategory)
                }
                띄움_세로(15)

                // Titles are limited to 50 characters; the description below allows 2000
                // characters over at most 5 lines.
                SimpleUnderLineTextField(
                    value = title,
                    maxStr = 50,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = PintoLang.제목.getLang()
                ) { s: String -> onTitleChange(s) }
                띄움_세로(15)
                // The gem price edited here is the dia value sent with the item on submit.
                보석_입금(
                    gem = dia
                ) { s: Int -> onDiaChange(s) }
                띄움_세로(15)
                SimpleUnderLineTextField(
                    value = content,
                    maxStr = 2000,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = PintoLang.설명.getLang(),
                    maxLines = 5
                ) { s: String -> onContentChange(s) }
                띄움_세로(15)
                // Each added tag is saved to VmShopSell as a one-element list, and deletion goes
                // through deleteTag. The displayed tags come back from the view model's state.
                태그(tags = tags, { arr.add(it); vmShopSell.saveTags(arrayListOf(it)) }) { vmShopSell.deleteTag(it) }
                띄움_세로(15)
                // Picking a grade replaces the saveable value, which submitSell later sends as an
                // ordinal.
                연령제한(nowGrade = ageGrade.value) { ageGrade.value = it }
            }
        },
    )
}

/** The title of the sell screen: the category being sold. */
@Composable
fun SellTitle(cat: Int) = PintoText(ResType.values()[cat].label.getLang() + " " + PintoLang.판매_하기.getLang(), fontSize = PintoDp.제목_18)

/** The resources picked for sale, each dropped again by a tap, then the tile that opens the picker. */
fun LazyListScope.sellResItems(res: List<Long>, onAdd: () -> Unit, vmShopSell: VmShopSell, rt: ResType) {
    // i is the item's position in res at this composition, and a tap removes the entry at that
    // position.
    itemsIndexed(res) { i, key ->
        AsyncImage(
            model = PintoFile.리소스.getUrl(key),
            contentDescription = rt.label.getLang(),
            modifier = 클릭(모서리_둥글게(Modifier.size(104.dp, 168.dp))) { vmShopSell.deleteResbyIndex(i) },
            contentScale = ContentScale.Crop
        )
    }
    // The upload tile always follows the picked images, so it is shown even when res is empty.
    item {
        // The tile uses the same rounded 104 by 168 dp size as the images, with the
        // PintoColor.서치바_컬러_DBDBDB background and the upload icon centred.
        Box(배경색(클릭(모서리_둥글게(Modifier.size(104.dp, 168.dp))) { onAdd() }, PintoColor.서치바_컬러_DBDBDB), contentAlignment = Alignment.Center) {
            PintoIcon(R.drawable.ic_upload, Modifier.size(24.dp))
        }
    }
}

/** Puts the picked resources up for sale in the shop with the form's values, then leaves the screen. */
fun submitSell(
    res: ArrayList<Long>,
    title: String,
    vmShopSell: VmShopSell,
    content: String,
    dia: Int,
    tags: ArrayList<String>,
    ageGrade: AgeGrade,
    rt: ResType,
) {
    // Category and age grade are sent as enum ordinals, so reordering ResType or AgeGrade changes
    // the numbers sent; the first AgeGrade, the form's default, goes as 0.
    vmShopSell.uploadItem(ModelProUp(rt.ordinal, title, content, dia, res, tags, ageGrade.ordinal))
    vmShopSell.clear()
    // Popping here does not pass through the BackHandler, so the picks are cleared explicitly on
    // the line above.
    navCon.popBackStack()
}

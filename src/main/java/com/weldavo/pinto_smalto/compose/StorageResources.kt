/*
 * Shows the kept resources of one ResType as a tappable grid. The entry composable gets VmResList
 * through Hilt and collects its keepList, then hands the current list to a grid inside
 * PintoScaffold. The scaffold's title joins the type's label with the 보관함 text. Each cell is a
 * fixed-size rounded grey box whose tap calls restoreRes with that item and type. What the cell
 * draws depends on the ResType passed in.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import coil.compose.AsyncImage

import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.compose.each.getPixelSizeWithDp
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.모서리_둥글게
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.core.bean.model.stat.ModelResKeep
import com.weldavo.pinto_smalto.core.companion.getImageRequestBuilder
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.ResType
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.transformation.BustTransformation
import com.weldavo.pinto_smalto.core.view_model.VmResList

@Composable
fun 보관함_리소스(rt: ResType) {
    // cxt() must return an object that is also a ViewModelStoreOwner, or this cast throws
    // ClassCastException; the ViewModel is scoped to that owner, so composables using the same
    // owner get the same VmResList instance.
    val 리소스리스트뷰모델 = hiltViewModel<VmResList>(cxt() as ViewModelStoreOwner)
    // collectAsState subscribes to keepList, so every new emission recomposes this screen with the
    // latest list.
    val 보관리스트 = 리소스리스트뷰모델.keepList.collectAsState().value

    PintoScaffold("${rt.label.getLang()} ${PintoLang.보관함.getLang()}") {
        보관_아이템(보관리스트, rt, 리소스리스트뷰모델)
    }
}

@Composable
private fun 보관_아이템(보관리스트: List<ModelResKeep>, 리소스: ResType, 리소스리스트뷰모델: VmResList) {
    Box(modifier = Modifier.padding(top = 15.dp).fillMaxSize().패딩_가로_14()) {
        // Adaptive fits as many columns of at least 105dp as the width allows, e.g. 330dp of
        // usable width gives 3 columns of 110dp each; cells stay 104dp wide inside them.
        LazyVerticalGrid(columns = GridCells.Adaptive(105.dp)) {
            // An empty list renders an empty grid with no placeholder.
            items(보관리스트) { keep ->
                // Tapping a kept item restores it
                Box(
                    modifier = 모서리_둥글게(Modifier.size(104.dp, 168.dp).padding(3.dp))
                        .background(Color(0xFFE0E0E0))
                        .클릭 { 리소스리스트뷰모델.restoreRes(keep, 리소스) }
                ) {
                    // The ResType chosen for the whole screen, not anything stored on the item,
                    // picks the cell's content.
                    when (리소스) {
                        ResType.배경, ResType.이벤트 -> {
                            // Loads the image straight from the URL built from resKey and crops it
                            // to fill the whole cell.
                            AsyncImage(
                                model = PintoFile.리소스.getUrl(keep.resKey),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }

                        // Builds an explicit image request with a target size from
                        // getPixelSizeWithDp and a BustTransformation; FillHeight then scales the
                        // result to the cell's height.
                        ResType.캐릭터 -> {
                            AsyncImage(
                                model = PintoFile.리소스.getUrl(keep.resKey).getImageRequestBuilder()
                                    .size(getPixelSizeWithDp(104f, 168f, 1f, 160f /45f))
                                    .transformations(BustTransformation())
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillHeight,
                            )
                        }

                        ResType.음악, ResType.효과음 -> {
                            // Audio types have no image, so the item's title is shown instead.
                            PintoText(text = keep.title, color = PintoColor.선택_파랑, fontSize = PintoDp.제목_18)
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/*
 * Shows a maker's follow screen. A scaffold titled with the maker's name holds a lazy list: its
 * first item is a two-label tab bar with the following and follower counts, and one row follows
 * for each entry of the list the selected tab picks. The selected tab is kept in VmFollow. Tapping
 * a label calls updateSelectTab, and the new selectTab value recomposes the list. Tapping a row
 * opens that maker's info stage.
 */
package com.weldavo.pinto_smalto.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.띄움_가로
import com.weldavo.pinto_smalto.compose.each.GetTabHeight
import com.weldavo.pinto_smalto.compose.each.얼굴2
import com.weldavo.pinto_smalto.compose.each.탭_문자
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.bean.model.list.ModelFollowList
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoFile
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmFollow
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 팔로우(
    vmUser: VmUser,
    vmFollow: VmFollow,
) {
    // These values come from flows through collectAsState, so any change to them recomposes the
    // screen.
    val tab: Int by vmFollow.selectTab.collectAsState()
    val makerName: String by vmFollow.makerName.collectAsState()
    val cntFollower: Int by vmFollow.cntFollower.collectAsState()
    val cntFollowing: Int by vmFollow.cntFollowing.collectAsState()
    // Unlike the values above, the two lists are read as plain properties rather than collected
    // from a flow.
    val listFollowing: List<ModelFollowList> = vmFollow.listFollowing
    val listFollower: List<ModelFollowList> = vmFollow.listFollower

    PintoScaffold(
        title = makerName,
        modifier = Modifier.fillMaxSize(),
    ) { scaffoldPadding ->

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .패딩_가로_14(),
        ) {

            // The tab bar is the first lazy item, so it scrolls away with the rows instead of
            // staying pinned.
            item {
                // Label order sets the tab index: 0 is following and 1 is followers, which matches
                // the check below. Each count gets a leading space, so 12 is passed to getLang as
                // " 12".
                탭_문자(
                    Modifier.heightIn(min = GetTabHeight(0).dp, max = GetTabHeight(1).dp),
                    listOf(
                        PintoLang.팔로잉.getLang(" "+cntFollowing),
                        PintoLang.팔로워.getLang(" "+cntFollower),
                    ),
                    tab, PintoDp.제목_15
                ) {
                    // The callback receives the index of the tapped label.
                    vmFollow.updateSelectTab(it)
                }
            }

            // Any tab value other than 0 shows the follower list.
            val list = if(tab == 0) listFollowing else listFollower

            // No key is given, so rows are tracked by their position in the list.
            items(list) { item ->
                팔로우_목록(vmUser, item)
            }
        }
    }
}

@Composable
private fun 팔로우_목록(
    vmUser: VmUser,
    item: ModelFollowList
){
    // The whole row is clickable, and its 50dp minimum height matches the avatar size.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp).heightIn(min = 50.dp)
            .클릭{
                // The adult-content flag is read when the click happens, so navigation gets its
                // current value.
                Stage.정보_메이커.navy(item.makerKey,vmUser.showAdultGame.value)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        얼굴2(
            PintoFile.작가_얼굴.getUrl(item.makerKey),
            Modifier.size(50.dp)
        )
        띄움_가로(8)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PintoText(item.name, Modifier.padding(vertical = 4.dp), PintoColor.글색_진_4B4B4B, PintoDp.제목_15)
            // The bio is cut off after two lines with an ellipsis, which keeps rows a similar
            // height.
            PintoText(item.bio, color = PintoColor.글색_연_9C9C9C, textAlign = TextAlign.Start, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

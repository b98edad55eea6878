/*
 * Packs the my-page screen's user model, layout scope, tab state, game list and view models into a
 * function object that a lazy list can run as its content block. When it is run, it adds one list
 * item that renders MyPageListItemContent with every captured value passed through unchanged.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

import com.weldavo.pinto_smalto.core.bean.model.UsrModel
import com.weldavo.pinto_smalto.core.bean.model.list.ModelGameListMake
import com.weldavo.pinto_smalto.core.view_model.VmPlaza
import com.weldavo.pinto_smalto.core.view_model.VmUser

internal class MyPageListContentBuilder(
    val um: UsrModel,
    val thisBoxWithConstraints: BoxWithConstraintsScope,
    val face: Any?,
    val labels: List<@Composable () -> Unit>,
    val tabIndex: MutableIntState,
    val gameList: List<ModelGameListMake>,
    val vmUser: VmUser,
    val vmPlaza: VmPlaza,
    val myPageState: LazyListState
) : (LazyListScope) -> Unit {
    /**
     * Each call adds exactly one item, so running this builder twice on the same scope would
     * render the content twice.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { MyPageListItemContent(um, thisBoxWithConstraints, face, labels, tabIndex, gameList, vmUser, vmPlaza, myPageState) }
    }
}

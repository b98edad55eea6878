/*
 * Fetches the kept entries for an episode through VmMaker and turns each one into a labelled
 * callback for a list. The triple bundles the view model with the episode, the list state with its
 * visibility flag, and the load flag with the selected keep time. Each label joins the entry's
 * formatted keep time, a fixed marker and its sz value. Choosing an entry sets the load flag and
 * stores that entry's keep time.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.weldavo.pinto_smalto.core.bean.model.game.EpiModel
import com.weldavo.pinto_smalto.core.companion.clearAndAddAll
import com.weldavo.pinto_smalto.core.companion.toDateWithTime
import com.weldavo.pinto_smalto.core.view_model.VmMaker

/**
 * [만들기_페이지] 에서 쓰이는 람다식
 * */
@JvmInline
internal value class LoadEpiKeepListAction(
    private val actionArgs: Triple<
        Pair<VmMaker, EpiModel>,
        Pair<SnapshotStateList<Pair<String, () -> Unit>>, MutableState<Boolean>>,
        Pair<MutableState<Boolean>, MutableLongState>>
) : () -> Unit {
    override fun invoke() {
        actionArgs.let {
            val (args, listArgs, loadArgs) = actionArgs
            val (epiKeepListItems, isEpiKeepList) = listArgs
            val (isEpiKeepLoad, epiKeepTimeSelect) = loadArgs
            args.let {
                val (vmMaker, em) = it
                vmMaker.getEpiKeepList(em.epiKey) {
                    val dateList = mutableListOf<Pair<String, () -> Unit>>()
                    dateList.addAll(it.map {
                        Pair<String, () -> Unit>(it.keepTime.toDateWithTime() + "  \uD83D\uDCC4" + it.sz) {
                            isEpiKeepLoad.value = true
                            epiKeepTimeSelect.longValue = it.keepTime
                        }
                    });
                    // The list is refilled before its flag is set, so it appears with the new
                    // entries rather than the old ones.
                    epiKeepListItems.clearAndAddAll(dateList)
                    isEpiKeepList.value = true
                } } } }
}

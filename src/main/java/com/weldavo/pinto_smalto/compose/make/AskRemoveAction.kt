package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

//선택된 항목이 있을 때만 삭제 확인을 띄운다
internal class AskRemoveAction(
    private val rmList: SnapshotStateList<Long>,
    private val isAskRemove: MutableState<Boolean>,
): () -> Unit { override fun invoke() { if(rmList.size>0) { isAskRemove.value = true } } }

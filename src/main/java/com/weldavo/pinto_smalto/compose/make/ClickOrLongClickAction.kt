package com.weldavo.pinto_smalto.compose.make

import androidx.compose.runtime.snapshots.SnapshotStateList

//선택 중인 항목이 있으면 클릭도 롱클릭(선택 토글)으로 처리
private class ClickOrLongClickAction(
    private val rmList: SnapshotStateList<Long>,
    private val onLongClick: (Long)->Unit,
    private val onClick: (Long)->Unit,
):(Long)->Unit{
    /**
     * An empty rmList means a normal click. Any selection turns clicks into toggles.
     */
    override fun invoke(l: Long) { when(rmList.size){ 0-> onClick.invoke(l); else-> onLongClick.invoke(l) } }
}

package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.core.view_model.VmCast
import com.weldavo.pinto_smalto.core.view_model.VmResList

/**
 * Lazy-list item that puts the character pack row between a 15 spacer above and a 20 spacer below;
 * both handlers share the same vmCast.
 */
internal class CharacterPackItem(
    private val bodyList: List<Long>,
    private val vmCast: VmCast,
    private val castNameLocal: String,
    private val bioLocal: String,
    private val vmResList: VmResList,
): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        15.띄움_세로()
        CharacterPackRow(
            bodyList,
            CharacterPackRowAction(vmCast, castNameLocal, bioLocal, vmResList),
            CharacterPackRowSelect(vmCast)
        )
        20.띄움_세로()
    }
}

/*
 * Draws one option button per GameOption value in enum order, marking it selected when
 * currentSelectOptions contains it.
 */
package com.weldavo.pinto_smalto.compose.gamer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weldavo.pinto_smalto.core.enums.GameOption

class OptionRowContent(
    private val currentSelectOptions: SnapshotStateList<GameOption>,
    private val options: List<Pair<GameOption, () -> Unit>>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(rowScope: RowScope) {
        GameOption.values().forEach {
            // options is indexed by ordinal, so it needs an entry for every GameOption in enum
            // order. A shorter list throws IndexOutOfBoundsException.
            옵션_버튼(
                currentSelectOptions.contains(it),
                options[it.ordinal].first.icon,
                options[it.ordinal].second,
            )
        }
    }
}

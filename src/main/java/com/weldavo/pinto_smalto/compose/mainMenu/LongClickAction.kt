/*
 * Binds one save entry to a long-click callback, so the no-argument action reports that entry when
 * invoked.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import com.weldavo.pinto_smalto.core.room.SaveGameEntity

internal class LongClickAction(
    private val onLongClick: (SaveGameEntity) -> Unit,
    private val entity: SaveGameEntity
) : () -> Unit {
    override fun invoke() {
        onLongClick.invoke(entity)
    }
}

/*
 * Binds one save entry to a click callback, so the no-argument action reports that entry.
 */
package com.weldavo.pinto_smalto.compose.mainMenu

import com.weldavo.pinto_smalto.core.room.SaveGameEntity

internal class ClickAction(
    private val onClick: (SaveGameEntity) -> Unit,
    private val entity: SaveGameEntity
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(entity)
    }
}

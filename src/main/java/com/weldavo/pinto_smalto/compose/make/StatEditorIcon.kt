/*
 * Draws one add-or-edit icon for a stat editor, choosing the image from the key in the pair the
 * class is built with.
 */
package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.weldavo.pinto_smalto.core.bean.model.game.ModelStat
import kotlin.Pair

internal class StatEditorIcon(
    private val selectStat: Pair<Long, ModelStat?>,
){
    /**
     * As an operator, invoke lets an instance be called like a function inside a Row, for example
     * statEditorIcon(this).
     */
    @Composable
    operator fun invoke(
        scope: RowScope,
    ){
        // A null contentDescription leaves the icon without a spoken label for accessibility
        // services.
        Icon(
            // -10000L selects the "add" icon, any other key the "edit" icon
            imageVector = when(selectStat.first){
                -10000L -> Icons.Default.Add
                else -> Icons.Default.Edit
            },
            contentDescription = null,
        )
    }
}

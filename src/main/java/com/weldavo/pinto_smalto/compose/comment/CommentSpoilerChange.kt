/*
 * Forwards an explicit spoiler on/off value to VmComment.onChangeSpoiler(spoiler).
 */
package com.weldavo.pinto_smalto.compose.comment

import com.weldavo.pinto_smalto.core.view_model.VmComment

internal class CommentSpoilerChange(
    private val viewModel: VmComment
) : (Boolean) -> Unit {

    override fun invoke(spoiler: Boolean) {

        viewModel.onChangeSpoiler(spoiler)
    }
}

/*
 * Calls VmComment.onChangeSpoiler with no argument, unlike CommentSpoilerChange, which passes an
 * explicit value.
 */
package com.weldavo.pinto_smalto.compose.comment

import com.weldavo.pinto_smalto.core.view_model.VmComment

internal class CommentSpoilerToggle(
    private val viewModel: VmComment
) : () -> Unit {

    override fun invoke() {

        viewModel.onChangeSpoiler()
    }
}

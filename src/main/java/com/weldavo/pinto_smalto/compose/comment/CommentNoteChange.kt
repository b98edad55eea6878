/*
 * Text-change handler for the comment field: it passes the new text, the limit 2000 and a
 * CommentTextSubmit for that text to 글자_길이_확인, which alone decides whether that submit runs.
 */
package com.weldavo.pinto_smalto.compose.comment

import com.weldavo.pinto_smalto.core.companion.글자_길이_확인
import com.weldavo.pinto_smalto.core.view_model.VmComment

internal class CommentNoteChange(
    private val viewModel: VmComment
) : (String) -> Unit {

    override fun invoke(it: String) {

        글자_길이_확인(it, 2000, CommentTextSubmit(viewModel, it))
    }
}

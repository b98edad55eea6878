/*
 * Profile-tap callback for a comment header; it navigates through Stage.정보_메이커 with the
 * commenter's usrKey and the user's showAdultGame value, read at tap time, not at construction.
 */
package com.weldavo.pinto_smalto.compose.comment

import com.weldavo.pinto_smalto.core.bean.model.comment.AbsComment
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.view_model.VmUser

internal class CommentOpenProfile(
    private val comment: AbsComment,
    private val user: VmUser
) : () -> Unit {
    override fun invoke() { Stage.정보_메이커.navy(comment.usrKey, user.showAdultGame.value) }
}

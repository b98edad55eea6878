/*
 * Holds a comments list, empty by default, and a mutable isReply flag that starts false.
 */
package com.weldavo.pinto_smalto.compose.comment

import com.weldavo.pinto_smalto.core.bean.model.comment.AbsComment

class CommentsState (val comments: List<AbsComment> = emptyList()) {
    var isReply = false
}

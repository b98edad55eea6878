/*
 * Starts a comment view model from the entry's "commentsVo" parcelable. It falls back to
 * CommentsVo2(ComType.게임) when the arguments or that value are missing.
 */
package com.weldavo.pinto_smalto.compose.navigation

import androidx.navigation.NavBackStackEntry

import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.view_model.VmComment

class CommentsInitializer(private val vm : VmComment, private val entry: NavBackStackEntry){
    suspend operator fun invoke(){
        val commentsVo2 = entry.arguments?.getParcelable<CommentsVo2>("commentsVo") ?: CommentsVo2(ComType.게임)
        vm.initComments(commentsVo2)
    }
}

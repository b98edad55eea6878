package com.weldavo.pinto_smalto.compose.bbs

import android.net.Uri

import com.google.gson.Gson
import com.weldavo.pinto_smalto.core.bean.bean.vo.comments.CommentsVo2
import com.weldavo.pinto_smalto.core.bean.model.bbs.ModelBbs
import com.weldavo.pinto_smalto.core.enums.ComType
import com.weldavo.pinto_smalto.core.enums.Stage

// 댓글 화면 인자는 JSON으로 직렬화한 뒤 URI 인코딩해서 넘긴다.
fun ModelBbs.openComment() = Stage.댓글.navy(
    Uri.encode(Gson().toJson(CommentsVo2(ComType.게시판, makerKey = usrKey, bbsKey = bbsKey, comCnt = comCnt))))

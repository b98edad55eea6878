package com.weldavo.pinto_smalto.compose.make

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.core.companion.use
import com.weldavo.pinto_smalto.core.enums.PintoColor

///////////////////////////////////////////////////////////////////// 이어쓰기 버튼
internal val continueLabel: @Composable RowScope.() -> Unit = {
    PintoText(stringResource(R.string.이어쓰기), color = PintoColor.글색_15_기본)
}

///////////////////////////////////////////////////////////////////// 이전 버튼
internal val previousIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
        modifier = Modifier.size(48.dp),
        contentDescription = null,
        tint = PintoColor.글색_연_9C9C9C.nowColor()
    )
}
///////////////////////////////////////////////////////////////////// 이후 버튼
internal val nextIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        modifier = Modifier.size(48.dp),
        contentDescription = null,
        tint = PintoColor.글색_연_9C9C9C.nowColor()
    )
}
///////////////////////////////////////////////////////////////////// 수정 버튼
internal val editIcon: @Composable () -> Unit = {
    use(
        Icons.Default.Edit,
        PintoColor.글색_통_7B7B7B
    )
}
///////////////////////////////////////////////////////////////////// 삭제 버튼
internal val deleteIcon: @Composable () -> Unit = {
    use(
        Icons.Default.Delete,
        PintoColor.글색_통_7B7B7B
    )
}

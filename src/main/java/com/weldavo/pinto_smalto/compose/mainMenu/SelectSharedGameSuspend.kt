package com.weldavo.pinto_smalto.compose.mainMenu

import com.weldavo.pinto_smalto.core.view_model.VmUser

internal suspend fun SelectSharedGameSuspend(
    vmUser : VmUser
) {
    val code = vmUser.dataStoreManager.getSharedGameFirst()
    // Selects the first stored shared game unless its code is -10000L.
    if(code != -10000L)
        vmUser.selectGame(code)
}

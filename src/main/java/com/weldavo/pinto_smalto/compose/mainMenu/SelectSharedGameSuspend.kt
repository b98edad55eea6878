package com.weldavo.pinto_smalto.compose.mainMenu

import com.weldavo.pinto_smalto.core.view_model.VmUser

internal suspend fun SelectSharedGameSuspend(
    vmUser : VmUser
) {
    val code = vmUser.dataStoreManager.getSharedGameFirst()
    // Selects the first stored shared game unless there is none (the store reads -1 then).
    if(code != -1L)
        vmUser.selectGame(code)
}

package com.weldavo.pinto_smalto.compose.each

import android.content.Context

import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.view_model.VmUser

suspend fun logoutFcmToken(dataStoreManager: DataStoreManager, vmUser: VmUser, context: Context) { // fcm 토근 가져오고, 로그아웃
    // The stored token must be read before logout, which receives it.
    val fcmToken = dataStoreManager.getFcmTokenFirst()
    vmUser.logout(context, fcmToken)
}

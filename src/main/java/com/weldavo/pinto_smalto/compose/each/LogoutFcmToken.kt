package com.weldavo.pinto_smalto.compose.each

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner

import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.utils.DataStoreManager
import com.weldavo.pinto_smalto.core.view_model.VmUser

import kotlinx.coroutines.launch

suspend fun logoutFcmToken(dataStoreManager: DataStoreManager, vmUser: VmUser, context: Context) { // fcm 토근 가져오고, 로그아웃
    // The stored token must be read before logout, which receives it.
    val fcmToken = dataStoreManager.getFcmTokenFirst()
    vmUser.logout(context, fcmToken)
}

/**
 * Logout confirmation: confirming logs out through logoutFcmToken (the stored push token goes
 * with the logout request, then the app's data is cleared).
 */
@Composable
fun 다이얼_로그아웃(isVisible: MutableState<Boolean>, dataStoreManager: DataStoreManager) {
    val context = LocalContext.current
    val vmUser: VmUser = hiltViewModel(cxt() as ViewModelStoreOwner)
    val scope = rememberCoroutineScope()
    다이얼_진위(isVisible, PintoLang.로그아웃, PintoLang.로그아웃_안내문) {
        scope.launch { logoutFcmToken(dataStoreManager, vmUser, context) }
    }
}

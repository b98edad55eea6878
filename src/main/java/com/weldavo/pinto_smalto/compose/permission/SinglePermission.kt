/*
 * Requests one Android runtime permission through Accompanist, POST_NOTIFICATIONS unless another
 * is passed, and picks what to show from its status. RequestNotificationPermission remembers the
 * permission state and hands it to HandleRequest, which branches on that status. When granted, it
 * calls granted and shows content. When denied, it launches the request until the system reports
 * that a rationale should be shown, and from then on calls denied and shows content. Content is a
 * separate centered text layout with an optional retry button.
 */
package com.weldavo.pinto_smalto.compose.permission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.core.lang.PintoLang

/**
 * single permission 의 요청 및 인증 여부 추적해서 UI 에 표시해주는 Composable
 * @param permission 권한
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestNotificationPermission(
    permission : String = android.Manifest.permission.POST_NOTIFICATIONS,
    deniedMessage : String = PintoLang.getLang(PintoLang.권한_부여_거부됨),
    granted : () -> Unit,
    denied : () -> Unit,
    content : @Composable () -> Unit
) {
    val state = rememberPermissionState(permission)
    HandleRequest(
        permissionState = state,
        deniedContent = { shouldShowRationale ->
            var rememberPush by remember { mutableStateOf(true) }
            LaunchedEffect(state.status.shouldShowRationale) {
                // This runs inside composition, so a rationale flag that turns true between
                // recompositions is still caught. Once rememberPush is false nothing here sets it
                // back to true. For example, after the first refusal the rationale flag becomes
                // true and the request stops.
                snapshotFlow { state.status.shouldShowRationale }
                    .collect {
                        // rationale 을 보여야 하는 상태가 되면 더 이상 요청하지 않음
                        if (it) rememberPush = false
                    }
            }
            if (rememberPush) {
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) launches the request once each time this branch enters
                    // composition, not on every recomposition.
                    state.launchPermissionRequest()
                }
            } else {
                // denied() is called during composition, so it runs again whenever this branch
                // recomposes.
                denied()
                content()
            }
        },
        grantedContent = {
            granted()
            content()
        }
    )
}


/*
permissionState 상태 변화에 따라 지정해준 UI 가 뜨도록 함
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun HandleRequest(
    permissionState: PermissionState,
    deniedContent: @Composable (shouldShowRationale: MutableState<Boolean>) -> Unit,
    grantedContent: @Composable () -> Unit
) {
    val permissionStatus = permissionState.status
    when (permissionStatus) {
        is PermissionStatus.Granted -> grantedContent()
        is PermissionStatus.Denied -> {
            // Keying on the status gives a fresh MutableState for each new status, so a stale
            // rationale flag is not kept. The cast holds because this branch runs only for Denied.
            val shouldShowRationale = remember(permissionState.status) {
                mutableStateOf((permissionState.status as PermissionStatus.Denied).shouldShowRationale)
            }
            deniedContent(shouldShowRationale)
        }
    }
}


@Composable
fun Content(
    text : String,
    showButton : Boolean = true,
    onClick : () -> Unit
) {
    // The column fills the screen and centers its children both vertically and horizontally.
    Column(Modifier
        .fillMaxSize()
        .padding(16.dp)
        , Arrangement.Center
        , Alignment.CenterHorizontally
    ) {
        PintoText(text, textAlign = TextAlign.Center)
        띄움_세로(12)
        // The retry button is shown only when showButton is true. Its label comes from PintoLang,
        // and tapping it calls onClick.
        if (showButton) {
            Button(onClick = onClick) {
                PintoText(PintoLang.getLang(PintoLang.시도_재요청))
            }
        }
    }
}

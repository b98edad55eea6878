/*
 * Picks what to show for a set of permissions: denied content as soon as one permission is not
 * granted, otherwise granted content, which also covers an empty list.
 */
package com.weldavo.pinto_smalto.compose.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun HandleRequests(
    state: MultiplePermissionsState,
    grantedContent: @Composable () -> Unit,
    deniedContent: @Composable (MutableState<Boolean>) -> Unit
) {
    // If all permissions are granted, then show screen with the feature enabled
    val showRational = remember { mutableStateOf(false)}

    state.permissions.forEach {
        // Overwritten for each permission, so denied content receives the rationale flag of the
        // first non-granted one.
        showRational.value = it.status.shouldShowRationale
        // The else branch returns from HandleRequests itself, so grantedContent is skipped.
        if(it.status == PermissionStatus.Granted) return@forEach
        else return deniedContent(showRational)
    }
    grantedContent()

}

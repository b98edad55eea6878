/*
 * Gates a Compose screen on the Play Store's in-app update check. rememberInAppUpdateState turns
 * the update manager's flow into Compose state, and uses NotAvailable both before the first answer
 * and after any error in the flow. RequireLatestVersion branches on that state each time it
 * changes: it shows the content directly, starts a flexible update and then shows the content,
 * completes a downloaded update, or shows a spinner while the download runs. Only the NotAvailable
 * and Available branches ever draw the wrapped content.
 */
package com.weldavo.pinto_smalto.update

import kotlinx.coroutines.flow.catch
import com.google.android.play.core.ktx.requestUpdateFlow
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.collectAsState
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.android.play.core.ktx.AppUpdateResult
import com.weldavo.pinto_smalto.compose.each.cxt
import com.weldavo.pinto_smalto.core.companion.log
import com.weldavo.pinto_smalto.core.enums.PintoColor

/**
 * Request code handed to the flexible update flow so its activity result can be told apart from
 * other results.
 */
private const val APP_UPDATE_REQUEST_CODE = 1234

@Composable
fun RequireLatestVersion(content: @Composable () -> Unit) {
    val inAppUpdateState = rememberInAppUpdateState()
    val appUpdateResult = inAppUpdateState.appUpdateResult.also { appUpdateResult ->
        log(appUpdateResult, "inAppUpdateState.appUpdateResult(업데이트)")
    }

    // Stays null until startFlexibleUpdate returns; only whether it is non-null affects drawing,
    // and remember keeps it across recompositions.
    val requiredUpdate = remember { mutableStateOf<Boolean?>(null) }

    when (appUpdateResult) {
        is AppUpdateResult.NotAvailable -> {
            log("AppUpdateResult.NotAvailable(사용 가능하거나 진행 중인 업데이트가 없음을 나타냄)", "업데이트")
            content()
        }

        is AppUpdateResult.Available -> {
            val foundActivity = (cxt() as Context).findActivity()
            // Keyed on the result, so the flow starts once per Available value rather than on
            // every recomposition.
            LaunchedEffect(appUpdateResult) {
                foundActivity?.let { activity ->
                    requiredUpdate.value = appUpdateResult.startFlexibleUpdate(
                        activity = activity,
                        requestCode = APP_UPDATE_REQUEST_CODE,
                    )
                }
            }
            // Content appears once the flow has been attempted. While the value is null (no
            // activity found), nothing is drawn.
            if (requiredUpdate.value != null) content()
        }

        is AppUpdateResult.Downloaded -> {
            log("AppUpdateResult.Downloaded(완료를 기다리는 업데이트가 있음을 나타냄(업데이트))")
            // Keyed on Unit, so completeUpdate runs once while this branch stays composed; no
            // content is drawn meanwhile.
            LaunchedEffect(Unit) {
                // finish installing the downloaded update
                appUpdateResult.completeUpdate()
            }
        }

        is AppUpdateResult.InProgress -> {
            log("AppUpdateResult.InProgress(진행 중인 업데이트의 진행 상황을 나타냄(업데이트))")
            UpdateInProgress(
                progress = appUpdateResult.installState.run {
                    // For example, 5,000,000 of 20,000,000 bytes gives 0.25; a total of zero gives
                    // NaN from the float division.
                    bytesDownloaded().toFloat() / totalBytesToDownload()
                },
            )
        }
    }
}

@Composable
fun UpdateInProgress(progress: Float) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = PintoColor.메인_컬러_FFAEAE.nowColor())
    }
}

/** The latest answer of the Play Store's update check; no store (or no answer yet) reads as NotAvailable. */
class InAppUpdateState(val appUpdateResult: AppUpdateResult)

@Composable
fun rememberInAppUpdateState(): InAppUpdateState {
    val context = LocalContext.current
    /**
     * remember keeps one manager and one flow, so recomposition neither rebuilds them nor repeats
     * the request.
     */
    val updates = remember {
        AppUpdateManagerFactory.create(context).requestUpdateFlow().catch { emit(AppUpdateResult.NotAvailable) }
    }
    /**
     * With NotAvailable as the initial value, content is drawn at once before the store answers.
     */
    return InAppUpdateState(updates.collectAsState(initial = AppUpdateResult.NotAvailable).value)
}

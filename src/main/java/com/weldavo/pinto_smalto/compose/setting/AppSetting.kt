/*
 * Builds the app settings screen. It shows three switches for music, sound effects and vibration,
 * then a notification section with a push switch and a night push switch. Each switch displays the
 * latest value of a flow held by VmUser. When toggled, it writes the new value through
 * vmUser.dataStoreManager inside a coroutine, so the shown state changes only once the flow emits
 * the saved value. The system notification flag is read from NotificationManagerCompat. While that
 * flag is off, a hint row with a button to the system settings appears and both push switches are
 * disabled.
 */
package com.weldavo.pinto_smalto.compose.setting

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.OnLifecycleEvent
import com.weldavo.pinto_smalto.compose.each.PintoIcon
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.PintoTextBtnWithPadding
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmUser
import kotlinx.coroutines.launch

/**
 * The two push toggles are kept consistent through this screen. Turning push off also saves night
 * push as off, and turning night push on also saves push as on, so night push is not saved as on
 * while push is saved as off.
 */
@Composable
fun 앱_설정(vmUser: VmUser) {
    val context = LocalContext.current

    // 푸시 알림 설정 확인하기 위한 변수
    var notificationsEnabled by remember { mutableStateOf(true) }
    // Whenever the callback passed to OnLifecycleEvent runs, the system flag is read again and
    // replaces the default of true, which decides whether the push switches are enabled.
    OnLifecycleEvent { _, _ ->
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    PintoScaffold(PintoLang.앱_설정) {
        // Until their flows emit, the music, effect and vibration switches show true, while the
        // two push switches start from notificationsEnabled. For example, with system
        // notifications off, both push switches first render as off and disabled.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start)
        {
            // 게임 아이콘
            PintoIcon(
                resId = R.drawable.ic_game,
                modifier = Modifier.size(36.dp),
                color = PintoColor.글색_진_4B4B4B
            )

            // 음악 설정
            PintoSettingSwitch(
                text = PintoLang.음악.getLang(),
                checkState = vmUser.musicSettingState.collectAsState(initial = true).value,
                onChecked = {
                    vmUser.dataStoreManager.saveMusicSettingState(true)
                },
                onUnChecked = {
                    vmUser.dataStoreManager.saveMusicSettingState(false)
                }
            )
            // 효과음 설정
            PintoSettingSwitch(
                text = PintoLang.효과음.getLang(),
                checkState = vmUser.effectSettingState.collectAsState(initial = true).value,
                onChecked = {
                    vmUser.dataStoreManager.saveEffectSettingState(true)
                },
                onUnChecked = {
                    vmUser.dataStoreManager.saveEffectSettingState(false)
                }
            )

            // 진동 설정
            PintoSettingSwitch(
                text = PintoLang.진동.getLang(),
                checkState = vmUser.vibrateSettingState.collectAsState(initial = true).value,
                onChecked = {
                    vmUser.dataStoreManager.saveVibrateSettingState(true)
                },
                onUnChecked = {
                    vmUser.dataStoreManager.saveVibrateSettingState(false)
                }
            )

            // 구분
            띄움_세로(24)

            // 알림 아이콘
            PintoIcon(
                resId = R.drawable.ic_push_notify,
                modifier = Modifier.size(36.dp),
                color = PintoColor.글색_진_4B4B4B
            )

            // 알림이 꺼져 있을 때 노출
            PintoCheckNotification(context, notificationsEnabled)

            // 푸시 알림 설정
            PintoSettingSwitch(
                text = PintoLang.푸시_알림.getLang(),
                checkState = vmUser.notificationState.collectAsState(initial = notificationsEnabled).value,
                enabled = notificationsEnabled,
                onChecked = {
                    vmUser.dataStoreManager.saveNotificationState(true)
                },
                onUnChecked = {
                    vmUser.dataStoreManager.saveNotificationState(false)
                    vmUser.dataStoreManager.saveNotificationNightState(false)
                }
            )

            // 야간 푸시 알림 설정
            PintoSettingSwitch(
                text = PintoLang.야간_푸시_알림.getLang(),
                checkState = vmUser.notificationNightState.collectAsState(initial = notificationsEnabled).value,
                enabled = notificationsEnabled,
                onChecked = {
                    vmUser.dataStoreManager.saveNotificationState(true)
                    vmUser.dataStoreManager.saveNotificationNightState(true)
                },
                onUnChecked = {
                    vmUser.dataStoreManager.saveNotificationNightState(false)
                }
            )

        }
    }
}

// 푸시 알림 권한 상태 확인 (결과는 사용하지 않음)
@Composable
private fun PintoCheckNotifyPermission() {
    val context = LocalContext.current
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
    }
}
/**
 * Reads the system flag directly during composition and shows the hint row and settings button
 * only while NotificationManagerCompat reports notifications as disabled. Otherwise it emits
 * nothing, so the layout shifts up by one row.
 */
@Composable
private fun PintoCheckNotification(context: Context, notificationsEnabled: Boolean) {
    // 푸시 알림 허용 여부 체크
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        Row(modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically)
        {
            PintoText(
                text = PintoLang.핀토_알림_켜주세요,
                color = PintoColor.글색_연_9C9C9C,
                fontSize = PintoDp.평문_12
            )
            // Tapping opens this app's page in the system notification settings, where the user
            // can turn notifications back on.
            PintoTextBtnWithPadding(
                text = PintoLang.알림_설정.getLang(),
                color = PintoColor.메인_컬러_FFAEAE.nowColor(),
                size = PintoDp.평문_12,
                onClick = {
                    presentNotificationSetting(context)
                }
            )
        }
    }
}

// 알림 설정으로 이동시키기
private fun presentNotificationSetting(context: Context) {
    // If no activity handles the app notification settings action, ActivityNotFoundException is
    // caught and only its stack trace is printed. The tap then has no visible effect instead of
    // crashing the screen.
    try {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        // EXTRA_APP_PACKAGE tells the settings page which app to show, and context.packageName
        // points it at this app.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the given context is not an
        // Activity.
        intent.flags = FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * Shows a label on the left and a Switch on the right. The switch is fully controlled by
 * checkState, so it flips only when the caller passes a new value, typically after the saved
 * setting flows back. The callbacks are suspend functions so that data store writes run in a
 * coroutine rather than in the click handler.
 */
@Composable
private fun PintoSettingSwitch(
    text: String,
    checkState: Boolean = false,
    enabled: Boolean = true,
    onChecked: suspend () -> Unit = {},
    onUnChecked: suspend () -> Unit = {}
) {
    // The scope is tied to this composable, so a save launched from it is cancelled if the row
    // leaves composition before the save finishes.
    val scope = rememberCoroutineScope()
    Row(modifier = Modifier
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically)
    {
        PintoText(
            text = text
        )

        // When enabled is false, the switch ignores taps but still displays checkState with its
        // disabled appearance.
        Switch(
            checked = checkState,
            onCheckedChange = {
                scope.launch {
                    // The lambda argument is the requested new state: true runs onChecked, false
                    // runs onUnChecked. For example, turning music from on to off calls
                    // saveMusicSettingState(false).
                    if (it) onChecked() else onUnChecked()
                }
            },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                uncheckedTrackColor = PintoColor.글색_연_9C9C9C.nowColor(),
                checkedTrackColor = PintoColor.메인_컬러_FFAEAE.nowColor(),
                uncheckedThumbColor = PintoColor.배경_White.nowColor(),
                checkedThumbColor = PintoColor.배경_White.nowColor(),
                uncheckedBorderColor = Color.Transparent,
                checkedBorderColor = Color.Transparent
            )
        )
    }
}

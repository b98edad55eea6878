/*
 * Builds a scaffold of SettingAdapter rows from the user collected off vmUser.usr, and wires each
 * row's click to navigation, a URL, a toast or a dialog flag. Two boolean states drive the Google
 * auth and logout dialogs, which are composed ahead of the scaffold and show when a row sets their
 * flag.
 */
package com.weldavo.pinto_smalto.compose.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalUriHandler

import com.weldavo.pinto_smalto.compose.each.다이얼_로그아웃
import com.weldavo.pinto_smalto.compose.each.PintoScaffold
import com.weldavo.pinto_smalto.compose.mainMenu.구글_권한요청
import com.weldavo.pinto_smalto.core.bean.model.사용자
import com.weldavo.pinto_smalto.core.enums.PintoURL
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang
import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 설정(vmUser : VmUser) {
    val uriHandler = LocalUriHandler.current
    val usr = vmUser.usr.collectAsState().value
    // Keyed on usr, so a newly collected user resets the shown auth state instead of keeping the
    // old value.
    val my_auth = remember(usr){ mutableStateOf(usr.auth)}

    val show_google_auth = remember{ mutableStateOf(false)}
    val show_logout_dialog = remember{ mutableStateOf(false)}

    구글_권한요청(
        show_google_auth.value,
        usr,
        {show_google_auth.value = false},
        {show_google_auth.value = false},
        {vmUser.auth(it)},
    )
    다이얼_로그아웃(show_logout_dialog,vmUser.dataStoreManager)

    PintoScaffold(
        PintoLang.공백,
    ){
        SettingAdapter.앱_설정.adt { Stage.앱_설정.navy() }
        // Any other auth value adds no row here.
        when(my_auth.value){
            사용자.성인->SettingAdapter.성인_인증완료.adt {show_google_auth.value = true}
            사용자.청소년->SettingAdapter.청소년_인증완료.adt {show_google_auth.value = true}
            사용자.미인증->SettingAdapter.사용자_인증.adt {show_google_auth.value = true}
            else->{}
        }
        SettingAdapter.출금하기.adt {
            // The check includes 1000, so 1000 gems gives the first toast and 999 gives the
            // second.
            if(usr.gem >= 1000) PintoLang.고객센터에_문의.toast()
            else PintoLang.젬1000필요.toast()
        }
        SettingAdapter.후원목록.adt { Stage.거래_목록.navy() }
        SettingAdapter.이용약관.adt {PintoURL.PINTO_TERMS_OF_SERVICE.openURL(uriHandler)}
        SettingAdapter.로그아웃.adt {show_logout_dialog.value = true}
    }
}

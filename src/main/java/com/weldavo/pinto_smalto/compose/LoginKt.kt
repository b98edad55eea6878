/*
 * Builds the sign-in screen: a logo at the top, a Google button and a terms link at the bottom,
 * and a terms-agreement dialog. The Google button only sets isAskJoin to true, and the dialog's
 * lambda is the only place the FirebaseUI sign-in activity is launched. When that activity returns
 * RESULT_OK while vmUser's loginState is true, the code moves to splash, fetches a fresh Firebase
 * ID token and passes it, with the user, to vmUser.login along with a lambda that opens the main
 * menu. A cancelled or failed token request pops the back stack to just before splash.
 */
package com.weldavo.pinto_smalto.compose

import android.app.Activity.RESULT_OK
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.google.firebase.auth.FirebaseAuth
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.compose.each.PintoText
import com.weldavo.pinto_smalto.compose.each.다이얼_진위
import com.weldavo.pinto_smalto.compose.each.띄움_세로
import com.weldavo.pinto_smalto.compose.each.클릭
import com.weldavo.pinto_smalto.compose.each.패딩_가로_14
import com.weldavo.pinto_smalto.compose.each.패딩_세로_027
import com.weldavo.pinto_smalto.compose.each.패딩_평문_10
import com.weldavo.pinto_smalto.core.companion.navCon
import com.weldavo.pinto_smalto.core.enums.PintoColor
import com.weldavo.pinto_smalto.core.enums.PintoDp
import com.weldavo.pinto_smalto.core.enums.PintoURL
import com.weldavo.pinto_smalto.core.enums.Stage
import com.weldavo.pinto_smalto.core.lang.PintoLang

import com.weldavo.pinto_smalto.core.view_model.VmUser

@Composable
fun 로그인(vmUser: VmUser) {
    val context = LocalContext.current
    // The result callback checks this value, so a successful sign-in while it is false leaves the
    // screen as it is.
    val loginState = vmUser.loginState.collectAsState().value

    val loginLauncher = rememberLauncherForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { res ->
        if (res.resultCode == RESULT_OK && loginState) {
            // 토큰을 받아 로그인 처리 후 메인메뉴로 이동, 실패 시 스플래시 이전으로 복귀
            Stage.스플래시.navy()

            // Inside apply, this is the signed-in FirebaseUser, which is passed on to vmUser.login
            // with the token.
            FirebaseAuth.getInstance().currentUser!!.apply {
                // Passing true forces a token refresh from the server instead of returning a
                // cached token.
                getIdToken(true)
                    .addOnCompleteListener {
                        // An unsuccessful completion does nothing in this listener, so the app
                        // stays on splash until the failure or cancel listener below pops it.
                        if (it.isSuccessful) {
                            val idToken: String = it.result!!.token!!

                            vmUser.login(context, idToken, this) {
                                Stage.메인메뉴.navy()
                            }
                        }
                    }
                    .addOnCanceledListener {
                        // Inclusive true removes the splash entry as well as anything pushed above
                        // it, so navigation returns to the entry before splash.
                        navCon.popBackStack("스플래시", true)
                    }
                    .addOnFailureListener {
                        navCon.popBackStack("스플래시", true)
                    }
            }
        }
    }

    // 이용약관 동의 다이얼로그 열림 여부
    val isAskJoin = remember { mutableStateOf(false) }

    val uriHandler = LocalUriHandler.current

    Scaffold(
        containerColor = PintoColor.배경_White.nowColor()
    ) { paddingValues: PaddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(top = 140.dp, bottom = 20.dp)
                .패딩_가로_14(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo stays at the top because the weighted Spacer below takes all leftover
            // height and pushes the buttons toward the bottom.
            PintoLogo()

            Spacer(modifier = Modifier.weight(1f))

            // The button only opens the agreement dialog, so sign-in never starts before the
            // dialog's lambda runs.
            PintoLoginButtonList(
                onClickGoogle = {
                    isAskJoin.value = true
                }
            )

            띄움_세로(30)

            PintoPolicyButton(uriHandler)

            띄움_세로(100)
        }
    }

    // The dialog is driven by isAskJoin, and its trailing lambda starts the sign-in activity
    // registered above.
    다이얼_진위(
        isVisible = isAskJoin,
        title = PintoLang.이용약관_동의,
    ) {
        // Google is the only identity provider offered to FirebaseUI.
        val providers = listOf(
            AuthUI.IdpConfig.GoogleBuilder().build(),
        )

        // Create and launch sign-in intent
        loginLauncher.launch(
            AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setIsSmartLockEnabled(false)
                .setAvailableProviders(providers)
                .build()
        )
    }
}

@Composable
private fun PintoLogo() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the width is fixed at 130dp, so the height follows the drawable's aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_pinto_logo),
            contentDescription = "로그인 버튼",
            modifier = Modifier
                .width(130.dp)
        )
    }
}

@Composable
private fun PintoPolicyButton(uriHandler: UriHandler) {
    PintoText(
        text = PintoLang.이용약관,
        modifier = Modifier.클릭 {
            // The UriHandler is read in the parent composable and passed in, because it is needed
            // inside a click lambda, where composition locals cannot be read.
            PintoURL.PINTO_TERMS_OF_SERVICE.openURL(uriHandler)
        },
        color = PintoColor.메인_컬러_FFAEAE,
        fontSize = PintoDp.평문_12,
    )
}

@Composable
private fun PintoLoginButtonList(onClickGoogle: () -> Unit) {
    // widthIn with one argument sets a 300dp minimum width and no maximum.
    Button(
        modifier = Modifier.widthIn(300.dp),
        onClick = {
            클릭 {
                onClickGoogle()
            }
        },
        border = BorderStroke(0.5.dp, PintoColor.D9D9D9.nowColor()),
        colors = ButtonDefaults.textButtonColors(
            containerColor = PintoColor.배경_White.nowColor()
        ),
    ) {
        Row {
            Image(
                painter = painterResource(id = R.drawable.ic_google_login),
                contentDescription = "Google 계정으로 계속",
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
            )
            // The Spacer separates the Google icon from the label text.
            Spacer(modifier = Modifier.패딩_평문_10())

            PintoText(
                text = PintoLang.Google_계정으로_계속,
                modifier = Modifier.패딩_세로_027(),
                color = PintoColor.평문_검정90,
                fontSize = PintoDp.평문_14,
                textAlign = TextAlign.Center,
            )
        }
    }
}

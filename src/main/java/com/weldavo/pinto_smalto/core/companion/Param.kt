package com.weldavo.pinto_smalto.core.companion

import android.app.Application
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.navigation.NavHostController
import com.amazonaws.services.s3.AmazonS3Client
import com.weldavo.pinto_smalto.R
import com.weldavo.pinto_smalto.core.enums.PintoService
import com.weldavo.pinto_smalto.core.lang.PintoLang
import java.text.DecimalFormat
import java.util.EnumMap

/**
 * Groups thousands, e.g. 1234567 -> "1,234,567".
 */
val DEC=DecimalFormat("#,###")

/**
 * 다국어를 저장합니다.
 */
val pintoLang= EnumMap<PintoLang,String>(PintoLang::class.java)

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException. The same applies
 * to CXT and navCon.
 */
lateinit var s3Client:AmazonS3Client

/**
 * 전체적으로 쓰이는 앱 환경 변수
 */
lateinit var CXT: Application

// CXT's own setter already has the JVM name setCXT
@JvmName("initCXT")
fun setCXT(application: Application) {
    CXT = application
}

/**
 * 네비를 임의로 저장합니다.
 */

lateinit var navCon: NavHostController

val nowService = PintoService.프로모션

/**
 * The prefix of the app's deep links (Navi's patterns and notifications); the manifest's filter takes its scheme.
 */
const val deeplinkUrl = "pintosmalto://pinto/"

/**
 * One character of a hex colour code.
 */
val 색상_숫자_문자_정규식 = Regex("[0-9a-fA-F]")

/**
 * The certificate array lets the system verify the Google Play services font provider.
 */
val fontProvider=
    GoogleFont.Provider(
        providerAuthority = "com.google.android.gms.fonts",
        providerPackage = "com.google.android.gms",
        certificates = R.array.com_google_android_gms_fonts_certs
    )

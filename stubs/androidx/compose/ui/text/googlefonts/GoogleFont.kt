// Stand-in for androidx.compose.ui:ui-text-google-fonts, which no registry serves: a font asked for by its
// Google Fonts name is looked up among the device's own fonts by that family name (no font provider, no download).
package androidx.compose.ui.text.googlefonts

import androidx.annotation.ArrayRes
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

class GoogleFont(val name: String) {
    class Provider(val providerAuthority: String, val providerPackage: String, @ArrayRes val certificates: Int)
}

fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal
): Font = Font(DeviceFontFamilyName(googleFont.name), weight, style)

package com.weldavo.pinto_smalto.compose.make

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class PickImageClick(private val launcher: ManagedActivityResultLauncher<String, Uri?>) :
    () -> Unit {
    override fun invoke() {
        launcher.launch("image/*")
    }

}

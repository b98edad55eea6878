/*
 * Plays one-shot vibrations on the device vibrator and cancels them, with each vibration's length
 * taken from a VibrateType. The vibrator is resolved once from the application context: from API
 * 31 it is VibratorManager's default vibrator, and before that it is the VIBRATOR_SERVICE.
 */
package com.weldavo.pinto_smalto.core.utils.controllers

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.enums.VibrateType

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VibrationController @Inject constructor() {
    /**
     * 255 is the highest amplitude VibrationEffect accepts.
     */
    private val AMPLITUDE = 255
    private val vibrator = CXT.applicationContext.let { context ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun vibrate(type: VibrateType?) {
        // A null type plays nothing.
        if (type == null) return
        val effect = VibrationEffect.createOneShot(type.duration, AMPLITUDE)
        vibrator.vibrate(effect)
    }

    fun stop() {
        vibrator.cancel()
    }
}

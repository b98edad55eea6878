package com.weldavo.pinto_smalto.core.view_model

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weldavo.pinto_smalto.core.companion.setCXT
import dagger.hilt.android.AndroidEntryPoint
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.server.GameServer

/** An activity that hands out the app's Hilt-built view models, as the screens get them. */
@AndroidEntryPoint(ComponentActivity::class)
class VmHost : Hilt_VmHost() {
    inline fun <reified T : ViewModel> vm(): T = ViewModelProvider(this)[T::class.java]

    companion object {
        fun launch(extras: Bundle? = null): VmHost {
            setCXT(RuntimeEnvironment.getApplication())
            val intent = android.content.Intent(RuntimeEnvironment.getApplication(), VmHost::class.java)
            extras?.let { intent.putExtras(it) }
            return Robolectric.buildActivity(VmHost::class.java, intent).setup().get()
        }
    }
}

/** Runs the main looper until cond holds (server answers arrive on the main thread), for at most 10 s. */
fun waitFor(cond: () -> Boolean): Boolean {
    val until = System.currentTimeMillis() + 10_000
    while (!cond() && System.currentTimeMillis() < until) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    return cond()
}

/** Starts the game-server stand-in for a test class and points the app at it. */
fun startServer(): GameServer = GameServer.startForApp()

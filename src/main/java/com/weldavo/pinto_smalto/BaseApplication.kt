/*
 * Sets up the Hilt application: on start it passes the application context to setCXT, and it
 * declares one preferences DataStore, file "PREFERENCES", reachable from any Context.
 */
package com.weldavo.pinto_smalto

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import com.weldavo.pinto_smalto.core.companion.setCXT

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class BaseApplication : Hilt_BaseApplication() {
    override fun onCreate() {
        super.onCreate()

        setCXT(this.applicationContext as Application)
    }

    companion object {
        /**
         * The preferencesDataStore delegate keeps one instance per process, so every Context
         * shares the same store.
         */
        val Context.pintoDataStore : DataStore<Preferences> by preferencesDataStore(name = "PREFERENCES")
        @JvmName("pintoDataStoreOf")
        fun getPintoDataStore(context: Context) = context.pintoDataStore
    }
}

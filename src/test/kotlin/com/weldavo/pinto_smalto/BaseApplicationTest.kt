/*
 * Checks under Robolectric that the application starts through its Hilt component and publishes
 * itself as CXT, and that its preferences store reads back what it wrote.
 */
package com.weldavo.pinto_smalto

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.weldavo.pinto_smalto.BaseApplication.Companion.pintoDataStore
import com.weldavo.pinto_smalto.core.companion.CXT
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    @Test
    fun bootsThroughHiltAndKeepsItsContextAndPreferences() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // A non-null generated component shows that Hilt built the app's graph.
        assertNotNull((app as GeneratedComponentManager<*>).generatedComponent())
        assertSame(app, CXT)
        val key = stringPreferencesKey("probe")
        runBlocking {
            // Writing through the app and reading through CXT proves both reach the same store.
            app.pintoDataStore.edit { it[key] = "kept" }
            assertEquals("kept", CXT.pintoDataStore.data.first()[key])
        }
    }
}

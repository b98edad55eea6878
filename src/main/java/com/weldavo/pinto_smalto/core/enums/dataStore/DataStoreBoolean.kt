/*
 * Each switch reads by blocking for the first preferences snapshot and writes from a new IO
 * coroutine, so a get right after set may still return the old value.
 */
package com.weldavo.pinto_smalto.core.enums.dataStore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.weldavo.pinto_smalto.BaseApplication.Companion.pintoDataStore
import com.weldavo.pinto_smalto.core.companion.CXT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Switches kept in the app's preferences under their names, read at once and written in the background. */
enum class DataStoreBoolean(private val default: Boolean) {
    성인_모드(false),
    검색옵션_완결(false),
    검색옵션_연령_ALL(true),
    검색옵션_연령_12(false),
    검색옵션_연령_15(false),
    ;

    private val key get() = booleanPreferencesKey(name)

    /**
     * Blocks the calling thread, main one included, until the store has loaded; an absent key
     * yields default.
     */
    fun get(): Boolean = runBlocking { CXT.pintoDataStore.data.first()[key] ?: default }

    fun set(value: Boolean) {
        CoroutineScope(Dispatchers.IO).launch { CXT.pintoDataStore.edit { it[key] = value } }
    }
}

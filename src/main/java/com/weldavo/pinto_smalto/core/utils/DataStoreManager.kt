/*
 * Keeps the app's persisted settings and session values in a Preferences DataStore reached through
 * BaseApplication.getPintoDataStore(context), using typed keys built from DataStoreKey entries.
 * Most values share one pattern: a suspend save that runs a store edit, a Flow that maps the
 * stored preferences to a value with a default, and sometimes a suspend ...First that takes the
 * current value once. The auth token is also mirrored in cachedToken, which is filled at
 * construction and updated by saveToken. The shared game key is one-shot, and purchased keys are
 * kept as a single JSON-encoded set of Long values.
 */
package com.weldavo.pinto_smalto.core.utils

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.weldavo.pinto_smalto.BaseApplication
import com.weldavo.pinto_smalto.core.companion.getJsonMachine
import com.weldavo.pinto_smalto.core.enums.DataStoreKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import javax.inject.Inject

/**
 * Hilt supplies the application Context, which every method hands to
 * BaseApplication.getPintoDataStore to reach the store.
 */
class DataStoreManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Each key's value type comes from the DataStoreKey getter, so a save and its matching read
     * must use the same typed key.
     */
    private val tokenPreferences = DataStoreKey.AUTH_TOKEN.getStringKey()
    private val fcmTokenPreferences = DataStoreKey.FCM_TOKEN.getStringKey()

    var isTokenRefresh = false
        private set

    // Read synchronously once so the token is available right after construction
    var cachedToken: String = runBlocking {
        getTokenFirst()
    }
        private set

    suspend fun saveToken(token: String) {
        BaseApplication.getPintoDataStore(context).edit {
            it[tokenPreferences] = token
        }
        // The cache is assigned only after edit returns, so if the write throws, cachedToken keeps
        // its previous value.
        cachedToken = token
    }

    /**
     * A missing token reads as an empty string, so getTokenFirst never returns null.
     */
    private fun getToken() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[tokenPreferences] ?: ""
    }

    /**
     * first() takes the current stored value and stops collecting, whereas the underlying flow
     * would emit again after every later edit.
     */
    suspend fun getTokenFirst() = getToken().first()

    suspend fun saveFcmToken(token: String) {
        BaseApplication.getPintoDataStore(context).edit {
            it[fcmTokenPreferences] = token
        }
    }

    /**
     * This read has no default, so getFcmTokenFirst returns a nullable String and yields null
     * until saveFcmToken has run.
     */
    private fun getFcmToken() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[fcmTokenPreferences]
    }

    suspend fun getFcmTokenFirst() = getFcmToken().first()


    private val sharedGamePreferences = DataStoreKey.SHARED_GAME.getLongKey()


    suspend fun saveGameKey(gameKey: Long) {
        BaseApplication.getPintoDataStore(context).edit {
            it[sharedGamePreferences] = gameKey
        }
    }

    /**
     * An absent key reads as -1; for example, a second getSharedGameFirst call right after a first
     * one returns -1 because the first removed the key.
     */
    private fun getSaveGame() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[sharedGamePreferences] ?: -1
    }

    // Reading the shared game key consumes it
    suspend fun getSharedGameFirst() = getSaveGame().first().also {
        // The value is read first and then removed in a separate edit, so the caller gets the
        // value stored before the removal.
        clearSharedGameKey()
    }



    /**
     * Removes every key in the store, including the tokens, purchased keys and all settings, but
     * cachedToken keeps its current value because only saveToken assigns it.
     */
    suspend fun clear() {
        BaseApplication.getPintoDataStore(context).edit {
            it.clear()
        }
    }

    suspend fun clearSharedGameKey() {
        BaseApplication.getPintoDataStore(context).edit {
            it.remove(sharedGamePreferences)
        }
    }


    private val emailPreferences = DataStoreKey.EMAIL.getStringKey()
    suspend fun saveEmail(email: String) {
        BaseApplication.getPintoDataStore(context).edit {
            it[emailPreferences] = email
        }
    }

    /**
     * An absent email reads as an empty string.
     */
    private fun getEmail() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[emailPreferences] ?: ""
    }

    suspend fun getEmailFirst() = getEmail().first()



    private val palettePreferences = DataStoreKey.PALETTE.getIntKey()
    suspend fun savePalette(palette: Int) {
        BaseApplication.getPintoDataStore(context).edit {
            it[palettePreferences] = palette
        }
    }

    /**
     * The Flow is public so callers can observe palette changes; an absent value reads as 1.
     */
    fun getPalette() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[palettePreferences] ?: 1
    }
    suspend fun getPaletteFirst() = getPalette().first()


    private val playModePreferences = DataStoreKey.PLAY_MODE.getIntKey()
    suspend fun savePlayMode(playMode: Int) {
        BaseApplication.getPintoDataStore(context).edit {
            it[playModePreferences] = playMode
        }
    }
    /**
     * An absent play mode reads as 0, and only the observable Flow is offered, with no ...First
     * variant.
     */
    fun getPlayMode() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[playModePreferences] ?: 0
    }

    private val notifyPermissionAlertsPreferences = DataStoreKey.NOTIFY_PERMISSION_ALERTS.getBooleanKey()
    suspend fun saveNotifyPermissionAlerts(isAlerts: Boolean) {
        BaseApplication.getPintoDataStore(context).edit {
            it[notifyPermissionAlertsPreferences] = isAlerts
        }
    }
    /**
     * This flag reads as false until the prompt has been shown; the Boolean settings below read as true until a
     * value is saved.
     */
    private fun getNotifyPermissionAlerts() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[notifyPermissionAlertsPreferences] ?: false
    }
    suspend fun getNotifyPermissionAlertsFirst() = getNotifyPermissionAlerts().first()

    private val notificationStatePreferences = DataStoreKey.NOTIFICATION_STATE.getBooleanKey()
    suspend fun saveNotificationState(notificationState: Boolean) {
        BaseApplication.getPintoDataStore(context).edit {
            it[notificationStatePreferences] = notificationState
        }
    }

    fun getNotificationState() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[notificationStatePreferences] ?: true
    }


    private val notificationNightStatePreferences = DataStoreKey.NOTIFICATION_NIGHT_STATE.getBooleanKey()
    suspend fun saveNotificationNightState(state: Boolean) {
        BaseApplication.getPintoDataStore(context).edit {
            it[notificationNightStatePreferences] = state
        }
    }

    fun getNotificationNightState() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[notificationNightStatePreferences] ?: true
    }


    private val musicSettingStatePreferences = DataStoreKey.MUSIC_SETTING_STATE.getBooleanKey()
    suspend fun saveMusicSettingState(state: Boolean) {
        BaseApplication.getPintoDataStore(context).edit {
            it[musicSettingStatePreferences] = state
        }
    }

    fun getMusicSettingState() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[musicSettingStatePreferences] ?: true
    }


    private val effectSettingStatePreferences = DataStoreKey.EFFECT_SETTING_STATE.getBooleanKey()
    suspend fun saveEffectSettingState(state: Boolean) {
        BaseApplication.getPintoDataStore(context).edit {
            it[effectSettingStatePreferences] = state
        }
    }

    fun getEffectSettingState() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[effectSettingStatePreferences] ?: true
    }


    private val vibrateSettingStatePreferences = DataStoreKey.VIBRATE_SETTING_STATE.getBooleanKey()
    suspend fun saveVibrateSettingState(state: Boolean) {
        BaseApplication.getPintoDataStore(context).edit {
            it[vibrateSettingStatePreferences] = state
        }
    }

    fun getVibrateSettingState() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        preferences[vibrateSettingStatePreferences] ?: true
    }


    /**
     * All purchased keys live under one String entry that holds the whole set as JSON text.
     */
    private val preferencesBoughtProKeys = DataStoreKey.구입한_상품_키.getStringKey()

    /**
     * The whole stored set is replaced with the given one, not merged, and the function returns
     * the result of the edit call.
     */
    suspend fun setBoughtProKeys(keys: HashSet<Long>) =
        BaseApplication.getPintoDataStore(context).edit { preferences ->
            preferences[preferencesBoughtProKeys] = getJsonMachine().encodeToString(keys)
        }


    /**
     * An absent entry gives an empty set, while text that decodeFromString cannot parse raises a
     * serialization exception to whoever collects the flow.
     */
    fun getBoughtProKeys() = BaseApplication.getPintoDataStore(context).data.map { preferences ->
        val str = preferences[preferencesBoughtProKeys] ?: return@map hashSetOf<Long>()

        getJsonMachine().decodeFromString<HashSet<Long>>(str)
    }

    /**
     * The decode, add and encode steps all run inside one edit block, so DataStore applies
     * concurrent calls one after another and no addition overwrites another. For example, stored
     * [3, 5] plus 5 stays [3, 5] because the HashSet ignores duplicates, and plus 7 becomes [3, 5,
     * 7].
     */
    suspend fun addBoughtProKeys(boughtKey: Long) {
        BaseApplication.getPintoDataStore(context).edit { preferences ->
            val set = preferences[preferencesBoughtProKeys]?.let { str ->
                getJsonMachine().decodeFromString<HashSet<Long>>(str)
            } ?: hashSetOf()

            set.add(boughtKey)

            preferences[preferencesBoughtProKeys] = getJsonMachine().encodeToString(set)
        }
    }


    private val preferencesLangKey = DataStoreKey.언어.getStringKey()

}

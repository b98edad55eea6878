/*
 * Gives each name four typed DataStore keys; which one to use is up to the caller, as the entry
 * itself fixes no type.
 */
package com.weldavo.pinto_smalto.core.enums

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** The keys of the app's preferences, each stored under its name. */
enum class DataStoreKey {
    AUTH_TOKEN, FCM_TOKEN, SHARED_GAME, EMAIL, PALETTE, PLAY_MODE, NOTIFY_PERMISSION_ALERTS,
    NOTIFICATION_STATE, NOTIFICATION_NIGHT_STATE, MUSIC_SETTING_STATE, EFFECT_SETTING_STATE,
    VIBRATE_SETTING_STATE, 구입한_상품_키, 언어
    ;

    /**
     * Built from name, so renaming an entry loses what was stored under the old name.
     */
    fun getStringKey() = stringPreferencesKey(name)
    fun getLongKey() = longPreferencesKey(name)
    fun getIntKey() = intPreferencesKey(name)
    fun getBooleanKey() = booleanPreferencesKey(name)
}

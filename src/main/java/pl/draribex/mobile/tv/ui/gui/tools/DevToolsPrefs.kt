/*
 * Keeps one boolean developer flag in a Preferences DataStore. The flag can be read as a Flow or
 * written with a suspend setter. An absent key reads as false. A read that fails with IOException
 * is treated as empty preferences, so collectors get false instead of an error; any other
 * exception reaches the collector.
 */
package pl.draribex.mobile.tv.ui.gui.tools

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

private val DEV_TOOLS_PREFERENCES_NAME = "DEV_TOOLS_PREFERENCES_NAME"
private val DEV_TOOLS_PREFERENCES_KEY_FORCE_TRANSLATION = booleanPreferencesKey("DEV_TOOLS_PREFERENCES_KEY_FORCE_TRANSLATION")

/**
 * The delegate gives one DataStore per process for this file name; opening a second one for the
 * same file would make DataStore fail.
 */
val Context.devToolsPrefsDataStore: DataStore<Preferences> by preferencesDataStore(name = DEV_TOOLS_PREFERENCES_NAME)

fun getForceTranslationKey() = DEV_TOOLS_PREFERENCES_KEY_FORCE_TRANSLATION

/**
 * The flow emits the current value first and then each change. For example, if the key was never
 * written, the map yields false.
 */
suspend fun forceTranslationFlow(context: Context): Flow<Boolean> {
    return context.devToolsPrefsDataStore
        .data
        .catch { exception ->
            when (exception) {
                // A failed read falls back to empty preferences
                is IOException -> {
                    emit(emptyPreferences())
                }
                else -> throw exception
            }
        }.map { preferences ->
            preferences[getForceTranslationKey()] ?: false
        }
}

suspend fun setForceTranslation(context: Context, forceTranslation: Boolean) {
    // The edit block is applied as one transaction and returns only after it is saved; open
    // forceTranslationFlow collectors then receive the new value.
    context.devToolsPrefsDataStore.edit {
        it[getForceTranslationKey()] = forceTranslation
    }
}

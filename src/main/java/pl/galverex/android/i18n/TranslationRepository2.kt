/*
 * Stores the whole translation map as one JSON string in a Preferences DataStore and reads it
 * back. Saving serializes the map with Moshi and overwrites the single key; reading takes the
 * current stored value once and parses it.
 */
package pl.galverex.android.i18n

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TranslationRepository2 constructor(
     private val context: Context
) {
    private object TranslationKeys {
        val translationsKey = stringPreferencesKey("translations")
    }

    private val Context.datastore by preferencesDataStore(name = "TRANSLATIONS_DATASTORE")
    private val jsonAdapter: JsonAdapter<Map<String, String>> by lazy {
        Moshi.Builder()
            .build()
            .adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
    }
    private fun toJson(map: Map<String, String>): String = jsonAdapter.toJson(map)
    private fun fromJson(json: String): Map<String, String>? = jsonAdapter.fromJson(json)
    /**
     * Returns null when nothing has been saved yet; first() suspends until the DataStore emits its
     * current snapshot, then stops collecting.
     */
    suspend fun observeTranslations(): Map<String, String>? =
        context.datastore.data.map { prefs ->
            prefs[TranslationKeys.translationsKey]?.let(::fromJson)
        }.first()
    suspend fun saveTranslations(translations: Map<String, String>)
    {
        // Each save replaces the previous map entirely rather than merging.
        context.datastore.edit { prefs ->
            prefs[TranslationKeys.translationsKey] = toJson(translations)
        }
    }
}

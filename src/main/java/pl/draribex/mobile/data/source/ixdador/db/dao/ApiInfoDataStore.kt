/*
 * Persists one ApiInfoPojo in a Preferences DataStore by serializing it with Moshi into a JSON
 * string under a single key. put overwrites that string, and get reads the current snapshot and
 * parses it back.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import pl.draribex.mobile.data.source.ixdador.service.pojo.ApiInfoPojo

class ApiInfoDataStore(private val context: Context) {

    /**
     * Built on first use; the Kotlin reflection factory lets Moshi read and write the Kotlin pojo.
     */
    private val jsonAdapter: JsonAdapter<ApiInfoPojo> by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ApiInfoPojo::class.java)
    }

    private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
        name = "API_INFO_DATASTORE"
    )

    private fun String.toApiInfoPojo(): ApiInfoPojo? = jsonAdapter.fromJson(this)
    private fun ApiInfoPojo.toData(): String = jsonAdapter.toJson(this)

    private object PreferencesKeys {
        val API_INFO = stringPreferencesKey("api_info")
    }

    /**
     * Takes only the first emission of the data flow, so it returns once with the current value;
     * it is null when nothing was stored.
     */
    suspend fun get(): ApiInfoPojo? {
        return context.datastore.data.map { preferences ->
            preferences[ApiInfoDataStore.PreferencesKeys.API_INFO]?.toApiInfoPojo()
        }.first()
    }

    suspend fun put(apiInfoPojo: ApiInfoPojo) {
        context.datastore.edit { preferences ->
            preferences[ApiInfoDataStore.PreferencesKeys.API_INFO] = apiInfoPojo.toData()
        }
    }
}

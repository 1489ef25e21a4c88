/*
 * Stores the current tenant and a default tenant in a private SharedPreferences file, caching each
 * value in memory once it has been read as non-blank. The setters are private, so the post methods
 * are the only way to change either value. Each write uses commit() and blocks until it is saved.
 * clear resets only the current tenant, and only when the returned Completable is subscribed.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import timber.log.Timber

public class TenantDao(private val ctx: Context) {

    private val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }


    private var _tenant: String = ""

    public var tenant: String
        get() {
            // A blank cache counts as not loaded, so an empty stored tenant, such as the one clear
            // leaves, is read from preferences again on every access.
            if (_tenant.isBlank()) _tenant = prefs.getString(TENANT, "") ?: ""
            return _tenant
        }
        @SuppressLint("ApplySharedPref")
        private set(value) {
            Timber.d("set new tenant = $value")
            prefs.edit().putString(TENANT, value).commit()
            _tenant = value
        }


    private var _defaultTenant: String = ""

    public var defaultTenant: String
        get() {
            // The value is logged on every read, not only when it is first loaded from
            // preferences.
            if (_defaultTenant.isBlank()) _defaultTenant =
                prefs.getString(DEFAULT_TENANT, "") ?: ""
            Timber.d("get default tenant = $_defaultTenant")
            return _defaultTenant
        }
        @SuppressLint("ApplySharedPref")
        private set(value) {
            Timber.d("set new default tenant = $value")
            prefs.edit().putString(DEFAULT_TENANT, value).commit()
            _defaultTenant = value
        }

    public fun postTenantUid(tenant: String) {
        this.tenant = tenant
    }


    public fun postDefaultTenantUid(defaultTenant: String) {
        this.defaultTenant = defaultTenant
    }

    public fun clear(): Completable {
        return Completable.fromAction { postTenantUid("") }
    }

    private companion object {
        private const val SHARED_PREF_NAME = "TENANT"
        private const val TENANT = "tenant_name"

        private const val DEFAULT_TENANT = "default_tenant"

    }
}

/*
 * Caches two badge day limits in memory, backed by a private SharedPreferences file.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import android.content.Context
import android.content.SharedPreferences

class BadgeInfoDao(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        SHARED_PREF_NAME,
        Context.MODE_PRIVATE
    )
    /**
     * -1 marks an unloaded value: while the cache is -1 the getter reads preferences, so a missing
     * key or a stored -1 keeps returning -1 and is re-read on each access.
     */
    var lastChanceDaysLimit: Long = -1L
        get() {
            if (field == -1L) {
                field = sharedPreferences.getLong(LAST_CHANCE_DAYS_LIMIT, -1L)
            }
            return field
        }
        set(value) {
            // apply writes asynchronously, but the cache is updated at once, so reads through this
            // object see the new value immediately.
            sharedPreferences.edit().putLong(LAST_CHANCE_DAYS_LIMIT, value).apply()
            field = value
        }
    var newDaysLimit: Long = -1L
        get() {
            if (field == -1L) {
                field = sharedPreferences.getLong(NEW_DAYS_LIMIT, -1L)
            }
            return field
        }
        set(value) {
            sharedPreferences.edit().putLong(NEW_DAYS_LIMIT, value).apply()
            field = value
        }

    private companion object {
        private const val SHARED_PREF_NAME = "BADGE_INFO"
        private const val LAST_CHANCE_DAYS_LIMIT = "LAST_CHANCE_DAYS_LIMIT"
        private const val NEW_DAYS_LIMIT = "NEW_DAYS_LIMIT"
    }
}

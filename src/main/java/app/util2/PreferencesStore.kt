package app.util2

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.subjects.BehaviorSubject
import menu.SharedPreferencesRepo

/**
 * SharedPreferencesRepo backed by SharedPreferences; emits the preferences on every change.
 */
class PreferencesStore(context: Context) : SharedPreferencesRepo {

    private val preferences = context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE)

    /**
     * New subscribers receive the current preferences immediately, before any change happens.
     */
    private val subject = BehaviorSubject.createDefault<SharedPreferences>(preferences)

    // Held in a field so the registered listener stays reachable.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, _ ->
        subject.onNext(sharedPreferences)
    }

    /**
     * From this point, every preference change re-emits the same SharedPreferences instance.
     */
    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

}

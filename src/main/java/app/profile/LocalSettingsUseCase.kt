/*
 * Holds a SharedPreferencesRepo from its constructor as its only state.
 */
package app.profile

import menu.SharedPreferencesRepo

class LocalSettingsUseCase(private val sharedPreferencesRepo: SharedPreferencesRepo) {



}

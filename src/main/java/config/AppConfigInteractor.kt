package config

import menu.AppConfigRepo

/**
 * App-settings use cases over AppConfigRepo (AppConfigInteractorFactory); no caller asks it for
 * anything yet.
 */
class AppConfigInteractor(private val appConfigRepo: AppConfigRepo)

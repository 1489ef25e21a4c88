package config

import menu.AppConfigRepo

/**
 * Gives the build-wide app settings from AppConfigRepo (AppConfigProviderFactory); no caller asks it
 * for anything yet.
 */
class AppConfigProvider(private val appConfigRepo: AppConfigRepo)

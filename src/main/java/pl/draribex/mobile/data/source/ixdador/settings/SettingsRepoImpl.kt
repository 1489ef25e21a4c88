package pl.draribex.mobile.data.source.ixdador.settings

import menu.SettingsRepo

/**
 * Settings screen data. Nothing asks for it yet, so it declares no operation.
 */
class SettingsRepoImpl : SettingsRepo

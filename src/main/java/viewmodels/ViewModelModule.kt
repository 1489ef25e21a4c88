package viewmodels

import app.di4.ViewModelModule
import org.koin.core.module.Module

/** The screen view models: splash, main, playback, my list, EPG, profiles, settings, orders. */
val viewModelModule: Module = ViewModelModule.module

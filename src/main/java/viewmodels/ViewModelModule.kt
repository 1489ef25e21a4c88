package viewmodels

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The screen view models: splash, main, playback, my list, EPG, profiles, settings, orders. They are
 * defined in app.di4.ViewModelModule.module, which none of them builds yet (SplashViewModel waits on
 * the player use cases behind SectionBackgroundLoader); this module includes it once it compiles.
 */
val viewModelModule: Module = module { }

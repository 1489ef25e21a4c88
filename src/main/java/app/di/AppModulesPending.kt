package app.di

import android.content.Context
import app.analytics2.MuxAdapter
import app.analytics2.MuxListener
import app.analytics2.MuxSessionController
import device.DeviceContext
import org.koin.dsl.module
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackConfigProvider

/**
 * The part of appModule whose classes are not in the build yet (playback config, Mux). Once this file compiles, its
 * definitions go back into appModule (AppModules.kt).
 */
val appModulePending =
    module {
      factory { PlaybackConfigProvider() }
      // A factory, so every resolution builds a new MuxAdapter, and each MuxSessionController gets
      // its own listener.
      factory<MuxListener> { MuxAdapter(get<Context>(), get<DeviceContext>()) }
      factory { MuxSessionController(get<MuxListener>()) }
    }

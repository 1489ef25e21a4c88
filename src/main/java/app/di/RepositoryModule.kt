package app.di

import android.app.Application
import android.content.Context
import menu.DeviceInfo
import menu.SharedPreferencesRepo
import org.koin.dsl.module
import pl.draribex.mobile.device.DeviceInfoProvider
import app.util2.PreferencesStore

/**
 * Each single is built lazily on its first lookup and then shared for the life of the Koin
 * container. Any missing dependency fails only at that first lookup, not when the module loads.
 * The repositories whose classes are not in the build yet are in repositoryModulePending.
 */
val repositoryModule = module {
    // This needs a Context in the graph, typically provided when Koin starts with the Android
    // context. Without it this lookup throws.
    single<SharedPreferencesRepo> {
        PreferencesStore(get<Context>())
    }
    // This asks for Application rather than Context, so the Application type must also be
    // registered.
    single<DeviceInfo> {
        DeviceInfoProvider(get<Application>())
    }
}

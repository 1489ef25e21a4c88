/*
 * Registers shared networking pieces in a Koin module: a disk HTTP cache, a persistent cookie
 * store with a cookie handler on top of it, and a Moshi setup for the API's dates and enums. The
 * true argument is Koin's createdAtStart flag, so these singles are built when Koin starts.
 */
package pl.draribex.mobile.app.di.network

import app.bookmark.Bookmark.BookmarkType
import com.squareup.moshi.Moshi
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.util.Date
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.service.pojo.MenuItemDisplayTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.platform.PlatformTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.SectionContentTypePojo
import pl.draribex.mobile.data.source.utils.ZonedDateTimeAdapter
import util.PersistentCookieStore

/**
 * Module for general network components. Should not be related to any services we use
 */
val coreNetworkModule = module(true) {
    // OkHttp evicts older entries once the directory holds more than 10 * 1024 * 1024 = 10,485,760
    // bytes.
    single {
        val app = androidContext()

        // 10 MB http cache in the app cache dir
        Cache(app.cacheDir, 10L * 1024 * 1024)
    }
    // Bound as CookieStore so the CookieManager below gets this same instance and the cookies it
    // stores persist.
    single<CookieStore> { PersistentCookieStore(androidContext(), "ServiceCookies") }
    single<CookieHandler> {
        CookieManager(get<CookieStore>(), CookiePolicy.ACCEPT_ALL)
    }

    // A factory, so each get builds a new Moshi with the same setup.
    factory<Moshi> {
        Moshi.Builder().apply {
            add(ZonedDateTimeAdapter).add(
                Date::class.java,
                Rfc3339DateJsonAdapter()
            )
            // Each enum adapter maps a JSON value with no matching constant to the given fallback
            // instead of failing the parse.
            add(
                SectionContentTypePojo::class.java,
                EnumJsonAdapter.create(SectionContentTypePojo::class.java).withUnknownFallback(SectionContentTypePojo.NOT_KNOWN)
            )
            add(
                MenuItemDisplayTypePojo::class.java,
                EnumJsonAdapter.create(MenuItemDisplayTypePojo::class.java).withUnknownFallback(MenuItemDisplayTypePojo.NOT_KNOWN)
            )
            add(
                IxdaDorItemTypePojo::class.java,
                EnumJsonAdapter.create(IxdaDorItemTypePojo::class.java).withUnknownFallback(IxdaDorItemTypePojo.NOT_KNOWN)
            )
            add(
                BookmarkType::class.java,
                EnumJsonAdapter.create(BookmarkType::class.java).withUnknownFallback(BookmarkType.UNDEFINED)
            )
            add(
                PlatformTypePojo::class.java,
                EnumJsonAdapter.create(PlatformTypePojo::class.java).withUnknownFallback(PlatformTypePojo.UNKNOWN)
            )
            // Moshi tries adapters in the order they were added, so the explicit adapters above
            // win over this reflective factory for their types; it must stay last.
            add(KotlinJsonAdapterFactory())
        }.build()
    }
}

/*
 * Converts Deeplink values to and from JSON text through one Moshi adapter, so they can be stored
 * as strings. The JSON carries a deeplinkType field whose value names the subtype; the polymorphic
 * factory reads it to choose the concrete class and writes it when serializing. Moshi asks
 * factories in the order they are added: the polymorphic one first, then the singleton factory for
 * Kotlin objects, then reflection-based handling of Kotlin classes. Both public methods go through
 * the same lazily built adapter.
 */
package pl.draribex.mobile.data.source.ixdador.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.menu.Deeplink
import menu.DeeplinkDestination

class DeeplinkConverters {

    /**
     * Built on first use and then reused; the labels passed to withSubtype must be distinct, and
     * reading a label not registered here makes Moshi throw.
     */
    private val moshiAdapter: JsonAdapter<Deeplink> by lazy {
        Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(Deeplink::class.java, "deeplinkType")
                    .withSubtype(Deeplink.HomeDeeplink::class.java, DeeplinkDestination.home.name)
                    .withSubtype(Deeplink.BookmarkDeeplink::class.java, DeeplinkDestination.bookmark.name)
                    .withSubtype(Deeplink.WatchedDeeplink::class.java, DeeplinkDestination.watched.name)
                    .withSubtype(Deeplink.EpgChannelListDeeplink::class.java, DeeplinkDestination.epgchannellist.name)
                    .withSubtype(Deeplink.EpgDeeplink::class.java, DeeplinkDestination.epg.name)
                    .withSubtype(Deeplink.SettingsDeeplink::class.java, DeeplinkDestination.settings.name)
                    .withSubtype(Deeplink.LoginDeeplink::class.java, DeeplinkDestination.login.name)
                    .withSubtype(Deeplink.LogoutDeeplink::class.java, DeeplinkDestination.logout.name)
                    .withSubtype(Deeplink.CloseAppDeeplink::class.java, DeeplinkDestination.closeapp.name)
                    .withSubtype(Deeplink.DetailDeeplink::class.java, DeeplinkDestination.detail.name)
                    .withSubtype(Deeplink.GeneralDeeplink::class.java, DeeplinkDestination.general.name)
                    .withSubtype(Deeplink.SearchDeeplink::class.java, DeeplinkDestination.search.name)
                    .withSubtype(Deeplink.MyListDeeplink::class.java, DeeplinkDestination.mylist.name)
                    .withSubtype(Deeplink.MyMoviesDeeplink::class.java, DeeplinkDestination.mymovies.name)
                    .withSubtype(Deeplink.ChangePinDeeplink::class.java, DeeplinkDestination.changepin.name)
                    .withSubtype(Deeplink.NotificationDeeplink::class.java, DeeplinkDestination.notification.name)
                    .withSubtype(Deeplink.AppsDeeplink::class.java, DeeplinkDestination.apps.name)
                    .withSubtype(Deeplink.MyAccountDeeplink::class.java, DeeplinkDestination.myaccount.name)
                    .withSubtype(Deeplink.WatchDeeplink::class.java, DeeplinkDestination.watch.name)
                    .withSubtype(Deeplink.ForcedKidModeDeeplink::class.java, DeeplinkDestination.forcedkidmode.name)
                    .withSubtype(Deeplink.CatalogDeeplink::class.java, DeeplinkDestination.catalog.name)
                    .withSubtype(Deeplink.SectionDeeplink::class.java, DeeplinkDestination.section.name)
                    .withSubtype(Deeplink.UnknownDeeplink::class.java, DeeplinkDestination.unknown.name)
            )
            // Subtypes without parameters are singletons: written as an empty object, read back as the instance.
            .add { type, _, _ -> (type as? Class<*>)?.kotlin?.objectInstance?.let { SingletonAdapter(it) } }
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(Deeplink::class.java)
    }

    /**
     * Adapter for a Kotlin object subtype, so that reading hands back the same instance instead of
     * building a new one.
     */
    private class SingletonAdapter(private val instance: Any) : JsonAdapter<Any>() {
        /**
         * skipValue consumes the whole value, nested content included, so the reader is left at
         * the next token.
         */
        override fun fromJson(reader: JsonReader): Any = instance.also { reader.skipValue() }

        /**
         * The polymorphic adapter adds its label around this, so a singleton subtype ends up as
         * {"deeplinkType":"<label>"}.
         */
        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject().endObject()
        }
    }

    /**
     * Parses JSON text into the Deeplink subtype named by its deeplinkType; malformed JSON or an
     * unknown label makes Moshi throw.
     */
    fun fromString(value: String?): Deeplink? {
        return moshiAdapter.fromJson(value)
    }

    /**
     * Output begins with the deeplinkType label, then the subtype's own fields, which fromString
     * needs to rebuild the same subtype.
     */
    fun toString(deeplink: Deeplink?): String {
        return moshiAdapter.toJson(deeplink)
    }
}

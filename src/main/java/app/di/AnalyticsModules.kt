/*
 * Declares the Koin module that builds the analytics graph. One Google Analytics repository,
 * created as a singleton from the Android context, is shared by the Firebase, payment and player
 * providers. Those providers are factories, so each lookup builds a new object. The controller and
 * the player event listener wrap their providers in dispatchers. An Android context must be
 * registered with Koin before the repository can be resolved.
 */
package app.di

import analyticslisteners.AnalyticsController
import analyticslisteners.AnalyticsListenerDispatcher
import firebase.FirebaseAnalyticsProvider
import firebase.PaymentFirebaseAnalyticsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.mobile.data.source.analytics.ga.GoogleAnalyticsRepoImpl
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2
import pl.draribex.mobile.tv.analytics.player.PlayerAnalyticsDispatcher
import pl.draribex.mobile.tv.analytics.player.PlayerAnalyticsTracker
import pl.draribex.mobile.tv.analytics.player.PlayerEventListener
import pl.draribex.mobile.tv.analytics.player.PlayerStateTracker
import playerprovider.FirebasePlayerAnalyticsProvider

object AnalyticsModules {
    val analyticsModule = module {
        // Because this is a singleton, every provider below gets the same repository. The
        // named("GoogleAnalytics") qualifier must match their lookups exactly, or resolution
        // fails.
        single<AnalyticsRepository>(qualifier = named("GoogleAnalytics")) {
             GoogleAnalyticsRepoImpl(
                androidContext()
            )
        }

        // This has no qualifier, so it is resolved by type alone.
        single<AnalyticsRepository2>(qualifier = null) {
            AnalyticsRepository2()
        }

        factory<FirebaseAnalyticsProvider>(qualifier = named("GoogleAnalyticsProvider")) {
            // This lookup passes no parameters, so the repository is built only from its own
            // definition.
            val repository = get<AnalyticsRepository>(qualifier =  named("GoogleAnalytics") ,null)
             FirebaseAnalyticsProvider(
               repository
            )
        }

        factory<PaymentFirebaseAnalyticsProvider>(qualifier = named("PaymentFirebaseAnalyticsProvider" )) {

            val repository = get<AnalyticsRepository>(qualifier =  named("GoogleAnalytics"), parameters = null)

            PaymentFirebaseAnalyticsProvider(repository)
        }

        factory<AnalyticsController>(qualifier = null) {

            // Get instances of the analytics providers
            val googleAnalyticsProvider = get<FirebaseAnalyticsProvider>(qualifier = named("GoogleAnalyticsProvider"))
            val paymentFirebaseAnalyticsProvider = get<PaymentFirebaseAnalyticsProvider>(qualifier = named("PaymentFirebaseAnalyticsProvider"))

            // The dispatcher receives the Google provider first and the payment provider second,
            // and listOf keeps that order.
            AnalyticsListenerDispatcher(
                listOf(googleAnalyticsProvider, paymentFirebaseAnalyticsProvider)
            )
        }

        factory<FirebasePlayerAnalyticsProvider> (qualifier = named("FirebasePlayerAnalytics")) {
            val repository = get<AnalyticsRepository>(qualifier =  named("GoogleAnalytics"), parameters = null)

            FirebasePlayerAnalyticsProvider(repository)
        }

        // Requests for PlayerEventListener get a dispatcher that holds only the Firebase player
        // provider.
        factory<PlayerEventListener>(qualifier = null) {
            val firebasePlayerAnalytic = get<FirebasePlayerAnalyticsProvider>(qualifier = named("FirebasePlayerAnalytics"))
            PlayerAnalyticsDispatcher(
                providers = listOf(firebasePlayerAnalytic)
            )
        }


        // Each get() resolves by the constructor parameter's type without a qualifier. Only
        // unqualified definitions can satisfy it, not the named ones above.
        factory<PlayerAnalyticsTracker> {
            PlayerAnalyticsTracker(
              analyticsPlayerController =  get(),
                context = get(),
                playbackAnalyticsListener = get()
            )
        }

        factory<PlayerStateTracker>{
            // The single dependency is also resolved by type from an unqualified definition.
            PlayerStateTracker(get())
        }
    }
}

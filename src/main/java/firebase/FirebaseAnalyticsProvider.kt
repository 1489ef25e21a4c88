/*
 * Each track call becomes a Completable from the repository, which is subscribed at once and held
 * in one CompositeDisposable. Errors are logged through Timber, never thrown to the caller. A
 * click sent before any trackScreen passes a null screen.
 */
package firebase

import analytics.AnalyticsScreen
import analytics.FormAction
import analytics.FormName
import analytics.PlacementType
import analyticslisteners.AnalyticsController
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository
import timber.log.Timber

/**
 * Passes screen views and clicks to the Firebase (Google) analytics repository; a click is reported
 * with the screen last tracked. Search queries and form events have no Firebase event and are not
 * sent. Events still being sent are dropped on stop.
 */
class FirebaseAnalyticsProvider(private val repository: AnalyticsRepository) : AnalyticsController {

    private val disposables = CompositeDisposable()
    private var currentScreen: AnalyticsScreen? = null

    /**
     * Subscribing starts the send immediately. The empty success handler means the caller gets no
     * result either way.
     */
    private fun send(event: Completable) {
        event.subscribe({ }, Timber::e).addTo(disposables)
    }

    override fun start() {}

    /**
     * clear disposes pending sends but keeps the container usable, so tracking still works after
     * stop.
     */
    override fun stop() = disposables.clear()

    override fun trackScreen(screen: AnalyticsScreen) {
        currentScreen = screen
        send(repository.addPageEvent(screen.name, screen.value))
    }

    override fun trackEvent(placementType: PlacementType, itemName: String) =
        send(repository.addPlaybackEvent(placementType, currentScreen, itemName))

    override fun trackSearchQuery(query: String) {}

    override fun onFormEvent(action: FormAction, formName: FormName, fieldName: String?, value: String?) {}
}

/*
 * Runs app start-up work once the device is online. It takes the first network state, then at the
 * same time syncs server time and, based on the first sign-in status, refreshes either subscriber
 * details and paid products (signed in) or the main menu and style (not signed in). Both branches
 * first update API info. Some inner requests are started as detached subscriptions through
 * subscribeLogged, so the returned Completable finishes without waiting for them, and their errors
 * are only logged.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import menu.MediaSource
import menu.PaidProductRepository
import menu.IxdaDorRepository
import app.network.TrackNetworkStateUseCase
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.UpdateSubscriberDetailUseCase

class AppInitInteractor(
    private val devLogger: Logger,
    private val repo: IxdaDorRepository,
    private val styleRepo: MediaSource,
    private val paidProductRepo: PaidProductRepository,
    private val trackNetworkStateUseCase: TrackNetworkStateUseCase,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
    private val updateSubscriberDetailUseCase: UpdateSubscriberDetailUseCase,
    private val updateMainMenuUseCase: MainMenuUpdateUseCase,
    private val initServerTimeUseCase: ServerTimeSync
) {

    private fun updateSubscriberAndProducts(): Completable = Completable.concatArray(
        repo.updateApiInfo(),
        updateSubscriberDetailUseCase.updateSubscriberDetail().doOnComplete {
            // Starts only after subscriber details complete; the outer Completable does not wait
            // for this fetch, so a failure here never fails init.
            paidProductRepo.fetchPaidProducts().subscribeLogged()
        }
    )

    private fun updateMenuAndStyle(): Completable {
        val initCompletable = Completable
                .fromCallable {
                    // Both updates are subscribed and left running while the callable returns at
                    // once, so initCompletable completes before either update finishes.
                    updateMainMenuUseCase.updateMainMenu().subscribeLogged()
                    styleRepo.updateStyle().subscribeLogged()
                }
        return Completable.concatArray(repo.updateApiInfo(), initCompletable)
    }

    // Fire-and-forget subscription; failures are only logged.
    fun Completable.subscribeLogged() {
        // observeOn moves only the result callbacks to the io scheduler; subscribing happens on
        // the caller's thread, and the returned Disposable is not kept.
        observeOn(Schedulers.io()).subscribe({}, { devLogger.logError(TAG, it) })
    }

    fun initWhenOnline(): Completable =
        trackNetworkStateUseCase.getNetworkState()
                .firstOrError()
                .flatMapCompletable { isOnline: Boolean ->
                    if (!isOnline) {
                        // Being offline at the first emission fails the whole init at once rather
                        // than waiting for connectivity.
                        Completable.error(IxdaDorException("init"))
                    } else {
                        fun mapLoginState(wasLoggedIn: Boolean) =
                            if (wasLoggedIn)
                                updateSubscriberAndProducts()
                            else
                                updateMenuAndStyle()

                        // mergeArray runs both at once; the result completes when both complete
                        // and errors as soon as either errors.
                        return@flatMapCompletable Completable.mergeArray(
                            initServerTimeUseCase(),
                            trackSignInStatusUseCase.trackSignInStatus().firstOrError().flatMapCompletable(::mapLoginState)
                        )
                    }
                }

    companion object {
        private val TAG = AppInitInteractor::class.java.simpleName
    }
}

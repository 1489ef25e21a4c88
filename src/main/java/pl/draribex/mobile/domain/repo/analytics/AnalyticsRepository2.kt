/*
 * Sends each analytics call to every delegate in a list and merges the results into one
 * Completable. The list holds only the AnalyticsRepository that Koin injects under the
 * "GoogleAnalytics" qualifier. Each public method calls one delegate method, and all of them
 * subscribe and observe on the RxJava io scheduler.
 */
package pl.draribex.mobile.domain.repo.analytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.schedulers.Schedulers
import org.koin.core.qualifier.named
import app.menu.Profile
import io.reactivex.Completable
import io.reactivex.Observable

class AnalyticsRepository2 : KoinComponent {
    private val qualifier = named("GoogleAnalytics")
    private val analyticsDelegate: AnalyticsRepository by inject(qualifier)

    /**
     * Building the list reads the lazy inject, so the delegate is resolved when this class is
     * constructed.
     */
    private val delegates = listOf(analyticsDelegate)

    private fun applySchedulers(completable: Completable) = completable.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

    fun onProfileChanged(previusUser: Profile, currentProfile: Profile): Completable {
        // flatMapCompletable completes once every delegate's Completable completes, and it fails
        // if any one of them fails.
        return Observable.fromIterable(delegates).flatMapCompletable { ipressoDelegate ->
            ipressoDelegate.addConsentEvent(previusUser, currentProfile)
        }.let(this::applySchedulers)

    }

    fun onTenantChanged(tenant: String, profile: Profile): Completable {
        return Observable.fromIterable(delegates).flatMapCompletable { delegate ->
            delegate.addLogoutEvent(tenant, profile)
        }.let(this::applySchedulers)
    }

    fun trackEvent(name: String, type: String): Completable {
        return Observable.fromIterable(delegates).flatMapCompletable { delegate ->
            delegate.addPageEvent(name, type)
        }.let(this::applySchedulers)
    }

    fun initializeAll(): Completable {
        return Observable.fromIterable(delegates)
            .flatMapCompletable { delegate -> delegate.sync() }
            .let(this::applySchedulers)
    }
}

/*
 * Keeps an in-memory list of the user's paid products, refreshed from the remote service and
 * shared through a BehaviorSubject that every query reads from. Queries go through fetchAndThen,
 * which reads the subject directly when the last check counts as recent, or else starts a
 * background fetch and subscribes once that fetch completes. A fetch first asks the service for a
 * header value and downloads the full list only when that value is empty or differs from the last
 * one seen. A read-write lock guards the two last-check fields so that concurrent fetches collapse
 * into one. Errors or disposal push the next check about five seconds out.
 */
package pl.draribex.mobile.data.source.ixdador

import android.os.SystemClock
import common.minZonedDateTime
import errors.mapErrorsSingle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import logging.Logger
import menu.PaidProductRepository
import app.menu.AvailableItem
import app.menu.Pagination
import app.model.episode.Vod
import pl.draribex.mobile.data.source.ixdador.converter.AvailableItemConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.PagedVodsConverter
import pl.draribex.mobile.data.source.ixdador.helper.HeaderHelper
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.fireAndForget
import time.Timestamp

class PaidProductRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : PaidProductRepository {

    internal val paidProductsSubject = BehaviorSubject.create<List<AvailableItem>>()
    private val headerHelper by lazy { HeaderHelper() }
    /**
     * Guards lastCheckForUpdatesMs and lastCheckApiModifiedAt. It is held for writing across the
     * whole blocking fetch, so a second caller waits and then sees the fresh timestamp.
     */
    private val LOCK = ReentrantReadWriteLock()

    private var lastCheckForUpdatesMs: Long = 0L
    private var lastCheckApiModifiedAt = ""

    init {
        // Seeding with an empty list means firstOrError and value have something to return before
        // the first fetch finishes.
        paidProductsSubject.onNext(emptyList())
    }

    private fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Zero means no check has happened yet. With VALIDITY_TIME_MS at 0 this is true only when
     * nowMs is earlier than the stored time. One case is nowMs 1000 against a fetch that finished
     * at 1200; the other is a check inside the retry window set after an error.
     */
    private fun checkIfDataUpToDate(nowMs: Long): Boolean =
        if (lastCheckForUpdatesMs == 0L) false
        else nowMs < (lastCheckForUpdatesMs + VALIDITY_TIME_MS)

    private fun containsId(list: List<AvailableItem>, id: Int) =
        list.map(AvailableItem::id).contains(id.toLong())

    /**
     * Shared by every query method. In the stale branch the CompletableSubject completes when the
     * fetch completes, so the observable is subscribed only after a downloaded list has been
     * pushed into the subject.
     */
    private fun <T> fetchAndThen(observable: Observable<T>): Observable<T> {
        return if (checkIfDataUpToDate(now())) {
            observable.subscribeOn(Schedulers.io())
        } else {
            // Start a fetch and subscribe to the observable only once it has completed
            val fetchFinishedSubject = CompletableSubject.create()
            val fetchCompletable = fetchPaidProducts()
                .doOnComplete { fetchFinishedSubject.onComplete() }

            fetchCompletable.fireAndForget()
            return fetchFinishedSubject.andThen(observable)
        }
    }

    private fun headPaidProducts(): Single<Boolean> {

        Logger.d("headPaidProducts()")

        return ixdaDorRemoteService.headAvailableProducts().flatMap {

            val currApiModifiedAt = headerHelper.extractApiModifiedAt(it)
            Logger.d("headPaidProducts() currApiModifiedAt = $currApiModifiedAt")

            // Returns false only for a non-empty value equal to the previous one; an empty value
            // always counts as changed, so the list is downloaded. The new value is stored here,
            // and this runs under the write lock in fetchPaidProductsSync because that chain is
            // awaited blocking.
            if (currApiModifiedAt != "" && currApiModifiedAt == lastCheckApiModifiedAt) {
                Single.just(false)

            } else {
                if (currApiModifiedAt == "") {
                    Logger.d("headPaidProducts() currApiModifiedAt is empty")
                }
                lastCheckApiModifiedAt = currApiModifiedAt
                Single.just(true)
            }
        }
    }

    private fun fetchPaidProductsSync() {

        Logger.d("fetchPaidProducts() start")

        // Captured before taking any lock. A fetch that finishes while this thread waits leaves
        // lastCheckForUpdatesMs later than nowMs, so the checks below return early.
        val nowMs = now()

        LOCK.read {
            Logger.d("fetchPaidProducts() read lock check if data is up to date")
            if (checkIfDataUpToDate(nowMs)) {
                Logger.d("fetchPaidProducts() read lock data is up to date")
                return@fetchPaidProductsSync
            }
            Logger.d("fetchPaidProducts() read lock data is not up to date")
        }

        // Check again under the write lock, another thread may have fetched meanwhile
        LOCK.write {
            Logger.d("fetchPaidProducts() write lock check if data is up to date")
            if (checkIfDataUpToDate(nowMs)) {
                Logger.d("fetchPaidProducts() write lock data is up to date")
                return@fetchPaidProductsSync
            }

            Logger.d("fetchPaidProducts() write lock data is not up to date - checking if fetch needed")

            headPaidProducts().flatMapCompletable {
                Logger.d("fetchPaidProducts() is fetch needed $it")

                if (it) {
                    ixdaDorRemoteService.getAvailableProductsList()
                        .map(AvailableItemConverter::pojoListToDomainListFilterNotNull)
                        .flatMapCompletable {
                            paidProductsSubject.onNext(it)
                            Logger.d("fetchPaidProducts() fetched: ${it.size}")
                            Completable.complete()
                        }
                } else {
                    Completable.complete()
                }
            }.blockingAwait()

            // Set after the await, so it records only a check that completed; if the await throws,
            // the error handler sets the retry window instead.
            lastCheckForUpdatesMs = now()
        }
    }

    override fun fetchPaidProducts(): Completable {
        return Completable.fromCallable {
            fetchPaidProductsSync()
        }
            .subscribeOn(Schedulers.io())
            .doOnDispose {
                Logger.i("fetchPaidProducts() - process was interrupted, resetting timers.")
                resetLastCheckTimersOnError()
            }
            .doOnError {
                Logger.e(it)
                resetLastCheckTimersOnError()
            }
    }

    // Treats the data as up to date for MIN_RETRY_DELAY_MS so that a failed fetch is retried later
    private fun resetLastCheckTimersOnError() {
        LOCK.write {
            // For example, now 100000 gives 100000 - 0 + 5000 = 105000, so checks before 105000
            // count as up to date. Clearing the header value forces a full download on the next
            // fetch.
            lastCheckForUpdatesMs = now() - VALIDITY_TIME_MS + MIN_RETRY_DELAY_MS
            lastCheckApiModifiedAt = ""
        }
    }

    override fun reloadPaidProducts(): Completable {
        return Completable.fromCallable {
            Logger.d("reloadPaidProducts() start")
            LOCK.write {
                // Zero makes both up-to-date checks fail, and the empty header value makes
                // headPaidProducts report a change, so the full list is downloaded.
                lastCheckForUpdatesMs = 0L
                lastCheckApiModifiedAt = ""
            }
        }
            .andThen(fetchPaidProducts())
            .doOnError {
                LOCK.write {
                    // On failure subscribers see an empty list; the timers were already set by the
                    // error handler in fetchPaidProducts.
                    paidProductsSubject.onNext(emptyList())
                }
            }
    }

    override fun getPaidProducts(): Single<List<AvailableItem>> =
        fetchAndThen(paidProductsSubject).firstOrError()

    fun getPaidVods(firstResult: Int, maxResults: Int): Single<Pagination<Vod>> {
        // Not cached: each call goes to the service on the io scheduler and bypasses the subject.
        return ixdaDorRemoteService.getAvailableVods(firstResult, maxResults).subscribeOn(Schedulers.io()).mapErrorsSingle()
            .map(PagedVodsConverter::pojoToDomain)
    }

    override fun trackIsProductPaid(id: Int): Observable<Boolean> =
        fetchAndThen(paidProductsSubject.map { containsId(it, id) })

    /**
     * Reads the current subject value without triggering any fetch.
     */
    fun getIsProductPaidFromCache(id: Int): Boolean? = paidProductsSubject.value?.let { containsId(it, id) }

    override fun trackPaidProducts(): Observable<List<AvailableItem>> =
        fetchAndThen(paidProductsSubject)

    fun isProductAvailability(id: Int): Single<Pair<Boolean, Timestamp>> = trackProductAvailability(id).firstOrError()

    override fun trackProductAvailability(id: Int): Observable<Pair<Boolean, Timestamp>> =
        fetchAndThen(paidProductsSubject.map { availableList ->
            val availableItem = availableList.find { it.id == id.toLong() }
            // Unpaid items pair false with minZonedDateTime as their till.
            val till = availableItem?.till ?: minZonedDateTime
            // For example, item 7 with till T gives (true, T).
            return@map (availableItem != null) to till
        })

    companion object {
        const val VALIDITY_TIME_MS = 0
        const val MIN_RETRY_DELAY_MS = 5000
    }
}

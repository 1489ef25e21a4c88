/*
 * Keeps an HTTP session alive by calling putHttpSession repeatedly on one single-thread scheduler.
 * start schedules the first heartbeat after 10 s, or after 5 min when config.enabled is true. Each
 * success records the server time and schedules the next heartbeat halfway to the session's till.
 * Retryable failures reschedule with growing delays, and other failures stop the loop and pass the
 * throwable to the handler given to start. stop cancels pending timers and drops that handler.
 */
package pl.draribex.mobile.data.source.ixdador.keeper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import errors.mapErrorsSingle
import pl.draribex.mobile.data.source.ixdador.db.dao.ServerTimeDao
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.draribex.mobile.domain.Options
import pl.draribex.mobile.domain.Runner
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.UpdateSubscriberDetailUseCase
import io.reactivex.Single
import logging.Logger
import network.NetworkException
import io.reactivex.disposables.CompositeDisposable
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object HttpSessionKeeperImpl : KoinComponent, Runner {
    private val ixdaDorRemoteService: IxdaDorRemoteService by inject()
    private val serverTimeDao: ServerTimeDao by inject()
    internal val updateSubscriberDetailUseCase: UpdateSubscriberDetailUseCase by inject()
    private val disposables = CompositeDisposable()
    /**
     * Delays in ms per consecutive failure: 1 s, 1 min, 3, 5, 10 and 15 min. Later failures keep
     * reusing the last entry.
     */
    private val RETRY_INTERVALS_MS = arrayOf(1000, 60000, 180_000, 300_000, 600_000, 900_000)
    private var retryAttempt = 0
    private var errorListener: (Throwable) -> Unit = {}

    private const val DEFAULT_DELAY_AFTER_START_MILLIS = 10_000L
    private const val DELAY_AFTER_LOGIN_IN_MILLIS = 300_000L  // 5 minutes
    private const val DELAY_TO_SUBSCRIBER_REQUEST_IN_SECONDS = 10L
    /**
     * One thread runs every timer and request, so the heartbeat steps never run in parallel with
     * each other.
     */
    internal val ioSchedulers = Schedulers.from(Executors.newSingleThreadExecutor())
    private var isRunning = false

    private fun calculateTimeToNextHeartbeat(afterLogIn: Boolean): Long {
        return if (afterLogIn) DELAY_AFTER_LOGIN_IN_MILLIS else DEFAULT_DELAY_AFTER_START_MILLIS
    }

    private fun createStream(
        config: Options,
        timeToNextHeartbeat: Long,
    ): Single<SubscriberDetailPojo.HttpSessionPojo> = if (config.enabled || config.visible) {
        // With enabled or visible set, the heartbeat is only the session request after the delay.
        Single.timer(
            timeToNextHeartbeat, TimeUnit.MILLISECONDS,
            ioSchedulers
        ).flatMap { ixdaDorRemoteService.putHttpSession() }
            .mapErrorsSingle()
    } else {
        Single.timer(
            timeToNextHeartbeat, TimeUnit.MILLISECONDS,
            ioSchedulers
        )
            .flatMap {
                // Both sources are subscribed together, so the subscriber update starts at once
                // and the session request starts 10 s later. The update's placeholder result is
                // discarded, and an error from either source fails the whole heartbeat.
                Single.zip(
                    updateSubscriberDetailUseCase.updateSubscriberDetail().toSingle { "RESULT" },
                    Single.timer(
                        DELAY_TO_SUBSCRIBER_REQUEST_IN_SECONDS, TimeUnit.SECONDS,
                        ioSchedulers
                    )
                        .flatMap { ixdaDorRemoteService.putHttpSession() }
                        .mapErrorsSingle(),
                ) { _, httpSession -> httpSession }
            }
            .subscribeOn(ioSchedulers)
    }

    private fun scheduleNextHeartbeat(
        config: Options,
        timeToNextHeartbeat: Long,
        isSessionStart: Boolean = false,
    ) {
        // Used only for the log. For example, 300000 ms gives 300 s, which logs as 5min 0sec.
        val seconds = timeToNextHeartbeat / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        Logger.debug("scheduleNextHeartbeat next=${minutes}min ${remainingSeconds}sec")

        // The subscription is kept in disposables so that stop can cancel a heartbeat that is
        // still waiting on its timer.
        createStream(config, timeToNextHeartbeat)
            .subscribeOn(ioSchedulers)
            .subscribe(::updateSessionSuccess) { throwable ->
                updateSessionError(config, throwable, isSessionStart)
            }
            .addTo(disposables)
    }

    internal fun updateSessionError(
        config: Options,
        throwable: Throwable,
        afterLogIn: Boolean
    ) {
        Logger.warn("updateSessionError ${throwable.javaClass.simpleName} ${throwable.message} isRunning=$isRunning")

        // Network failures, server errors, an expired session at start and anything but a client error are retried
        val shouldRetry = throwable is SocketTimeoutException
                || throwable is UnknownHostException
                || throwable is NoRouteToHostException
                || (throwable is NetworkException && throwable.isServerError())
                || (throwable is NetworkException
                && throwable.errorType == NetworkException.ErrorType.HTTP_SESSION_EXPIRED
                && afterLogIn)
                || !(throwable is NetworkException && throwable.isClientError())

        if (shouldRetry) {
            retryAttempt += 1
            // Worked cases: attempt 1 gives index 0 (1000 ms), attempt 6 gives index 5 (900000
            // ms), and attempt 9 gives min(9, 6) - 1 = 5, so the delay stays at 900000 ms.
            val index = minOf(retryAttempt, RETRY_INTERVALS_MS.size) - 1
            val retryMs = RETRY_INTERVALS_MS[index]
            Logger.warn("updateSessionError - retry (${retryAttempt}) after ${retryMs}ms")
            // A retry is scheduled with the original config and isSessionStart false.
            scheduleNextHeartbeat(config, retryMs.toLong())
        } else {
            Logger.warn("updateSessionError - propagating error and stopping keep-alive")
            // Clearing the flag lets a later start call begin a fresh loop.
            isRunning = false
            errorListener(throwable)
        }
    }

    internal fun updateSessionSuccess(httpSession: SubscriberDetailPojo.HttpSessionPojo) {
        Logger.debug("updateSessionSuccess ${httpSession.till}")
        // A success resets the backoff, so the next failure waits 1000 ms again.
        retryAttempt = 0

        // The server time is stored before the midpoint below is computed from
        // serverTimeDao.currentTimeInMillis().
        httpSession.now?.let { now ->
            serverTimeDao.updateServerTime(now.toLong())
        }

        // Next heartbeat halfway to the session expiry
        httpSession.till?.let { till ->
            val until = till.toLong()
            // Both values are treated as milliseconds. For example, till 1000000 and current
            // 400000 give (1000000 - 400000) / 2 = 300000 ms.
            val midDifferenceMillis = (until - serverTimeDao.currentTimeInMillis()) / 2
            // Options(false, false) makes every later heartbeat take the branch that also updates
            // subscriber details, whatever config start received.
            scheduleNextHeartbeat(Options(false, false), midDifferenceMillis)
        }
    }

    override fun start(config: Options, errorHandler: (Throwable) -> Unit) {
        Logger.debug("start()")
        // The handler is replaced on every call, even when a loop is already running and no new
        // heartbeat is scheduled.
        errorListener = errorHandler

        if (!isRunning) {
            isRunning = true
            Logger.debug("start() - fresh start")
            retryAttempt = 0
            scheduleNextHeartbeat(config, calculateTimeToNextHeartbeat(config.enabled), true)
        } else {
            Logger.debug("start() - already started")
        }
    }

    override fun stop() {
        Logger.debug("stop() isRunning=$isRunning")
        isRunning = false
        errorListener = {}
        // clear disposes every pending subscription but keeps the container usable for a later
        // start.
        disposables.clear()
    }
}

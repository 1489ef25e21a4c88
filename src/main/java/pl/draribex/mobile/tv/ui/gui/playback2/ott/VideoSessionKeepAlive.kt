/*
 * Keeps a video playback session alive by pinging its prolong URL at the session's prolong
 * interval, retrying failed pings and telling a listener when pinging finally fails.
 * startKeepAlive checks the session, stores its id, URL and listener in this singleton's shared
 * state, and subscribes an interval stream. Each successful ping zeroes a shared retry counter,
 * while retryWhen decides for each error whether to wait and resubscribe or to give up.
 * stopKeepAlive clears the subscription, ends the stored session through the tracker and resets
 * the state. startKeepAlive calls it first whenever a different session id arrives.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott

import app.crashlytics.recordException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger
import network.NetworkException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.model.player.VideoSession
import pl.draribex.mobile.fireAndForget
import tracking.AnalyticsTracker
import menu.PlaybackRepo

object VideoSessionKeepAlive : KoinComponent {

    private val pingService: PlaybackRepo by inject()
    private val sessionService: AnalyticsTracker by inject()
    private var sessionId: String = ""
    private var prolongUrl: String? = null
    private val disposables = CompositeDisposable()
    private var videoSessionExpiredListener: (Throwable) -> Unit = { }

    /**
     * Overwrites only the id and URL; the listener and any running subscription stay as they are.
     */
    fun setSession(sessionId: String, prolongUrl: String) {
        this.sessionId = sessionId
        this.prolongUrl = prolongUrl
    }

    /**
     * Wywołuje "ping" co zdefiniowany interwał czasowy i obsługuje ewentualne błędy
     */
    fun startKeepAlive(
        session: VideoSession,
        videoSessionExpiredListener: (Throwable) -> Unit,
    ) {
        Logger.info("startKeepAlive() $session")
        // When the id differs, the old pings are cleared and its end call is sent for the old URL
        // before the new state is written. The session checks below run only after this.
        if (sessionId != session.id) {
            stopKeepAlive()
        }

        // till and now are in milliseconds; the log below divides by 60000 for
        // minutes. prolongInterval and errorInterruptTime are in seconds.
        val timeout = session.till - session.now
        if (session == VideoSession.empty) {
            return
        }

        // timeout is used only here and in the log, so a negative value still passes.
        if (timeout == 0L) {
            return
        }

        if (session.id.isBlank()) {
            return
        }

        sessionId = session.id
        prolongUrl = session.prolongUrl
        this.videoSessionExpiredListener = videoSessionExpiredListener

        Logger.info(
            "startKeepAlive() timeout=" +
                "${timeout / 60000} " +
                "min. ${timeout / 1000 % 60} sec."
        )
        Logger.info("startKeepAlive() prolongInterval=${session.prolongInterval / 60} min. ${session.prolongInterval % 60} sec.")
        Logger.info(
            "startKeepAlive() errorInterruptTime=" +
                "${session.errorInterruptTime / 60} min. ${session.errorInterruptTime % 60} sec."
        )

        // Integer division, e.g. errorInterruptTime 300 and prolongInterval 60 give 5 retries.
        val maxRetries = session.errorInterruptTime / session.prolongInterval
        val retryDelayInSec = session.prolongInterval.toLong()
        // Shared by the success path, which resets it, and the retry handler, which increments it,
        // so it counts consecutive failures only.
        val retryCounter = AtomicInteger()
        Logger.info("params: maxRetry=$maxRetries")

        // This is captured outside the resubscribed chain and stays true after a retry. The
        // restarted interval's immediate tick therefore pings as soon as the retry delay ends.
        var isFirstSkipped = false

        val disposable = Observable.interval(0L, session.prolongInterval.toLong(), TimeUnit.SECONDS)
            .flatMapCompletable {
                // The interval fires immediately, so the first tick sends no ping
                if (!isFirstSkipped) {
                    isFirstSkipped = true
                    return@flatMapCompletable Completable.complete()
                }
                // The counter is zeroed after every successful ping.
                prolongUrl?.let {
                    pingService.pingVideoSession(it)
                        .doOnComplete { retryCounter.set(0) }
                } ?: Completable.complete()
            }
            .retryWhen { thObservable: Flowable<Throwable> ->
                thObservable.flatMap { e ->
                    Logger.error("retry: exception: ${e::class.java.name} tries: $retryCounter / $maxRetries")
                    // This returns the value before incrementing. With maxRetries 5, attempts 0 to
                    // 4 are retried and the sixth consecutive error ends the stream.
                    val currentAttempt = retryCounter.getAndIncrement()
                    if (currentAttempt < maxRetries) {
                        when (e) {
                            is TimeoutException,
                            is IOException,
                            -> {
                                // Timeouts and I/O errors are retried sooner
                                Logger.error(
                                    "retry: due to exception: ${e.javaClass.simpleName} next attempt: ${retryDelayInSec / 4} sec. "
                                )
                                // Integer division: an interval of 60 s gives a 15 s wait, and any
                                // interval below 4 s retries with no wait.
                                Flowable.timer(
                                    retryDelayInSec / 4,
                                    TimeUnit.SECONDS
                                )
                            }

                            is NetworkException -> {
                                when {
                                    // Client errors stop at once, whatever the counter shows.
                                    e.isClientError() -> {
                                        Logger.error("retry: no retry: exception ${e::class.java.simpleName} stops!")
                                        logPingError(e, session)
                                        Flowable.error(e)
                                    }

                                    else -> {
                                        Logger.error("retry: default behavior: stats: $retryCounter / $maxRetries")
                                        Flowable.timer(retryDelayInSec, TimeUnit.SECONDS)
                                    }
                                }
                            }

                            else -> {
                                Logger.error("retry: default behavior: stats: $retryCounter / $maxRetries")
                                Flowable.timer(retryDelayInSec, TimeUnit.SECONDS)
                            }
                        }
                    } else {
                        Logger.error("retry: attempts till now: $retryCounter / $maxRetries")
                        logPingError(e, session)
                        // Emitting the error ends retryWhen, so it reaches pingFailed through the
                        // subscribe error handler.
                        Flowable.error(e)
                    }
                }
            }
            .subscribe(
                {
                    logPingSuccess()
                },
                ::pingFailed
            )
        disposable.addTo(disposables)
    }

    fun stopKeepAlive() {
        Logger.info("stop $sessionId")
        // The listener is dropped so that a later session does not inherit this one's callback.
        videoSessionExpiredListener = {}
        disposables.clear()
        prolongUrl?.let {
            // The completion of endSession is not awaited before the fields are cleared below.
            sessionService.endSession(it).fireAndForget()
        }
        sessionId = ""
        prolongUrl = null
    }

    private fun pingFailed(it: Throwable) {
        Logger.error("pingFailed ${it.message}")
        // This is reached only once per subscription, after retries are exhausted or refused.
        videoSessionExpiredListener(it)
    }

    private fun logPingSuccess() {
        Logger.info("pingSuccess")
    }

    private fun logPingError(e: Throwable, session: VideoSession) {
        when {
            // An expired session is an expected outcome, so nothing is recorded. This case must
            // come before the general NetworkException case.
            e is NetworkException &&
                e.errorType == NetworkException.ErrorType.VIDEO_SESSION_EXPIRED
            -> {
                // Expected situation -> no crash report
            }

            e is NetworkException ->
                e.recordException(
                    "VideoSession ping - unexpected network exception",
                    "session=$session",
                    e.codeAndType()
                )

            // SocketTimeoutException is a subclass of IOException, so this case must precede the
            // IOException case or it would never match.
            e is SocketTimeoutException ->
                e.recordException("VideoSession ping timed out (socket timeout)", "session=$session")

            e is IOException ->
                e.recordException("VideoSession ping failed - IOException", "session=$session")

            else ->
                e.recordException(
                    "VideoSession ping - unexpected exception",
                    "session=$session",
                    e::class.java.simpleName
                )
        }
    }
}

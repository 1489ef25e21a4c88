/*
 * Serves as a retryWhen handler that delays each resubscription of the source.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

// Retries after a fixed delay on every failure.
class RetryOnFailureDelay(
    private val delayMillis: Long
) : Function<Flowable<Throwable>, Publisher<*>> {

    /**
     * Each failure becomes one timer tick after delayMillis, and that tick resubscribes the
     * source, so retries go on for as long as it fails.
     */
    override fun apply(attempts: Flowable<Throwable>): Flowable<Long> =
        attempts
            .flatMap { Flowable.timer(delayMillis, TimeUnit.MILLISECONDS) }
}

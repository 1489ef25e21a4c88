/*
 * Runs a Retrofit call synchronously inside a Single and emits one named response header,
 * cancelling the call on disposal.
 */
package app.util2

import retrofit2.Call
import io.reactivex.Single
import io.reactivex.SingleEmitter

fun Call<*>.getHeaderValue(name: String): Single<String> =
    Single
        .create { emitHeaderValue(name, it) }
        .doOnDispose { cancelCall() }

private fun Call<*>.emitHeaderValue(
    name: String,
    emitter: SingleEmitter<String>
) {
    try {
        // execute() blocks the subscribing thread; a missing header becomes an error.
        val headerValue = execute().headers().get(name)
        headerValue
            ?.let { emitter.onSuccess(it) }
            ?: emitter.onError(Throwable("Null header value"))
    } catch (t: Throwable) {
        emitter.onError(t)
    }
}

private fun Call<*>.cancelCall() = cancel()

package app.util2

import retrofit2.Call
import wa.u_2
import wa.v_2

/**
 * Disposing the returned stream cancels the underlying call.
 */
fun Call<*>.getHeaderValue(name: String): u_2<String> =
    u_2
        .i { emitHeaderValue(name, it) }
        .n { cancelCall() }

private fun Call<*>.emitHeaderValue(
    name: String,
    emitter: v_2<String>
) {
    // A missing header and any thrown error both reach the emitter as an error.
    try {
        val headerValue = p().e().d(name)
        headerValue
            ?.let { emitter.c(it) }
            ?: emitter.e(Throwable("Null header value"))
    } catch (t: Throwable) {
        emitter.e(t)
    }
}

private fun Call<*>.cancelCall() = cancel()

/*
 * Wraps a Retrofit call as a Single that emits one response header.
 */
package util

import io.reactivex.Single
import retrofit2.Call
import retrofit2.HttpException

/**
 * Runs the call when subscribed and emits the value of the response header [name]; an
 * unsuccessful response fails with HttpException, a missing header with NoSuchElementException.
 */
fun Call<*>.headerValue(name: String): Single<String> = Single.fromCallable {
    // A Retrofit Call can run only once, so each subscription executes a clone; execute blocks the
    // subscribing thread.
    val response = clone().execute()
    if (!response.isSuccessful) throw HttpException(response)
    response.headers()[name] ?: throw NoSuchElementException("No $name header in the response")
}

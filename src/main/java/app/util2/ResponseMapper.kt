/*
 * Wraps a Retrofit response's HTTP status code and message into an OperationResult, picking the
 * variant from isSuccessful.
 */
package app.util2

import common.OperationResult
import retrofit2.Response

/**
 * Maps a Retrofit response to an OperationResult.
 */
fun Response<*>.toResult(): OperationResult {
    return if (isSuccessful) {
        OperationResult.Rejection(
            code = code(),
            message = message()
        )
    } else {
        OperationResult.Failure(
            code = code(),
            message = message()
        )
    }
}

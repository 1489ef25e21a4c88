package app.util2

import common.OperationResult
import retrofit2.Response

/**
 * Maps a Retrofit response to an OperationResult.
 */
fun Response<*>.toResult(): OperationResult {
    return if (isSuccessful) {
        OperationResult.Rejection(
            http_code = code(),
            reason = message()
        )
    } else {
        OperationResult.Failure(
            http_code = code(),
            reason = message()
        )
    }
}

/*
 * Turns HTTP failures into NetworkException values. fromHttpException picks the type by status:
 * 500 and above give SERVER_SIDE_ERROR, and 404 gives ITEM_NOT_FOUND. Any other code reads the
 * error body and uses its JSON "code" field as the raw type, or null. fromThrowable applies this
 * only to HttpException, and fromResponse does the same body lookup for a plain OkHttp Response.
 */
package errors

import app.koin2.KoinAware
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import model.ErrorBody
import network.NetworkException
import network.NetworkException.ErrorType.ITEM_NOT_FOUND
import network.NetworkException.ErrorType.SERVER_SIDE_ERROR
import okhttp3.Response
import org.json.JSONObject
import retrofit2.HttpException

object HttpErrorMapper : KoinAware {
    fun fromHttpException(error: HttpException): NetworkException =
            when {
                // This is checked before the 404 case, so every 5xx maps to a server error
                // whatever the body holds. For example, 503 gives SERVER_SIDE_ERROR.
                error.code() >= 500 -> NetworkException(error.code(), SERVER_SIDE_ERROR)
                error.code() == 404 -> NetworkException(error.code(), ITEM_NOT_FOUND)
                else -> {
                    // The body is read once into a string. A missing response or body becomes an
                    // empty string, which makes the JSON parse below fail.
                    val errorBody = error.response()?.errorBody()?.string() ?: ""
                    try {
                        val body = moshi.fromJson(errorBody)
                    } catch (ex: Throwable) {}

                    // A body such as {"code":"X"} gives "X". A non-JSON body or one without a code
                    // key gives null.
                    var s = try { JSONObject(errorBody).get("code").toString() }catch (ex: Throwable){null}

                    NetworkException(error.code(), s)

                }
            }

    fun fromThrowable(throwable: Throwable): NetworkException? {
        return when (throwable) {
            is HttpException -> fromHttpException(throwable)
            else -> null
        }
    }

    /**
     * Successful responses give null; failures carry the status code and the "code" field of a
     * JSON error body (null when there is none).
     */
    fun fromResponse(response: Response): NetworkException? =
            if (response.isSuccessful) {
                null
            } else {
                val rawErrorType = try {
                    JSONObject(response.body?.string() ?: "").get("code").toString()
                } catch (ex: Throwable) {
                    null
                }

                NetworkException(response.code, rawErrorType)
            }

    private val moshi: JsonAdapter<ErrorBody> by lazy {
        val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
        moshi.adapter(ErrorBody::class.java)
    }
}

/*
 * Inspects every response after it comes back from the chain and, for an unsuccessful one, maps a
 * peeked copy of its body to a NetworkException. Errors outside the ignorable types are logged to
 * Crashlytics as request and response breadcrumbs and recorded with the URL. Access-restricted
 * errors are also passed to the external logout handler. The response from proceed is returned
 * whatever this inspection does, because any throwable raised while inspecting is only logged.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import app.crashlytics.recordException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.HttpErrorMapper
import java.io.EOFException
import logging.Logger
import network.ErrorHandler
import network.NetworkException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Parse error from http response to NetworkException, report it and pass external logouts
 * to the external logout handler.
 */
class NetworkExceptionInterceptor(
    private val externalLogoutExceptionHandler: ErrorHandler,
) : Interceptor {

    companion object {
        // Limit of ResponseBody bytes peeked when parsing an error - 10 KB
        const val ERROR_BODY_LEN_READ_LIMIT = 10 * 1024L
    }

    /**
     * These three error types return from onNetworkException before any logging, recording or
     * logout.
     */
    private fun canBeIgnored(exception: NetworkException): Boolean =
        exception.errorType in listOf(
            NetworkException.ErrorType.OTC_NOT_VERIFIED,
            NetworkException.ErrorType.DEVICE_CODE_EXPIRED_OR_NOT_EXISTS,
            NetworkException.ErrorType.MSISDN_LOGIN_CODE_EXPIRED_OR_NOT_EXISTS
        )

    /**
     * peekBody reads up to the limit without consuming the original body, so the caller can still
     * read it in full. For a 25 KB error body, the mapper sees only the first 10,240 bytes.
     */
    @Throws(EOFException::class)
    private fun Response.copy(): Response =
        with(peekBody(ERROR_BODY_LEN_READ_LIMIT)) {
            this@copy
                .newBuilder()
                .body(this)
                .build()
        }

    private fun logRequestToCrashlytics(request: Request) {
        val logMessage = "Request{method=${request.method}, url=${request.url}}"
        FirebaseCrashlytics.getInstance().log(logMessage)
    }

    private fun logResponseToCrashlytics(response: Response, exception: NetworkException) {
        val code = response.code
        val message = response.message
        val url = response.request.url.toString()
        val errorType = "\nError type: ${exception.rawErrorType}"

        val logMessage = "Response{code=$code, message=$message, url=$url}$errorType"
        FirebaseCrashlytics.getInstance().log(logMessage)
    }

    private fun onNetworkException(
        exception: NetworkException,
        request: Request,
        response: Response
    ) {
        if (canBeIgnored(exception)) return

        // runCatching keeps a failure while writing breadcrumbs from stopping the recording and
        // logout below.
        runCatching {
            logRequestToCrashlytics(request)
            logResponseToCrashlytics(response, exception)
        }

        val url = request.url.toString()
        // Only access-restricted errors trigger the external logout. Both branches record the
        // exception with the same tag and differ only in the label.
        if (ErrorHandler.isAccessRestricted(exception)) {
            exception.recordException(
                metadataLabels = "External logout by network exception interceptor",
                metadataDetails = url,
                tag = exception.codeAndType(),
                logToCrashlytics = false
            )
            externalLogoutExceptionHandler.onError(exception)
        } else {
            exception.recordException(
                metadataLabels = "Error from server",
                metadataDetails = url,
                tag = exception.codeAndType(),
                logToCrashlytics = false
            )
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request().let { request ->
            chain.proceed(request).also { response ->
                try {
                    // isSuccessful covers codes 200 to 299, so any other code is mapped. A null
                    // from the mapper means there is nothing to report.
                    if (response.isSuccessful.not()) {
                        val exception = HttpErrorMapper.fromResponse(response = response.copy())
                        if (exception != null) {
                            onNetworkException(
                                exception = exception,
                                request = request,
                                response = response
                            )
                        }
                    }
                } catch (throwable: Throwable) {
                    // Catching Throwable keeps a failure in mapping or reporting from replacing
                    // the response.
                    Logger.logException(throwable)
                }
            }
        }
}

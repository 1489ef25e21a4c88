/*
 * Exception carrying an HTTP code, a parsed ErrorType and the raw type string, with all three put
 * into the message. The secondary constructor parses the raw string, and any unmatched name
 * becomes UNKNOWN. The companion keeps one shared instance per common error, and its factories
 * return that same object on every call. codeAndType gives a compact key that prefers the raw
 * string over the enum name.
 */
package network

class NetworkException(
        val code: Int = 0,
        val errorType: ErrorType,
        val rawErrorType: String? = null
) : Throwable("http.code=$code errorType=$errorType rawErrorType=$rawErrorType") {

    /**
     * For example, (403, "ACCESS_DENIED") gives ACCESS_DENIED, while (500, "FOO") gives UNKNOWN
     * but keeps "FOO" in rawErrorType.
     */
    constructor(code: Int, rawErrorType: String?) : this(code, parseErrorType(rawErrorType), rawErrorType)

    /**
     * The default code 0 counts as neither a client nor a server error.
     */
    fun isClientError(): Boolean = code in 400..499

    fun isServerError(): Boolean = code in 500..599

    /**
     * For example, "500:FOO" when a raw string exists, or "0:OFFLINE" for the shared instances.
     */
    fun codeAndType(): String =
            "$code:${rawErrorType ?: errorType.name}"


    /**
     * Names must exactly match the raw strings passed to the secondary constructor, because
     * valueOf is case-sensitive.
     */
    enum class ErrorType {
        OFFLINE,
        AUTHENTICATION_REQUIRED,
        HTTP_SESSION_EXPIRED,
        DEVICE_NOT_EXISTS,
        SUBSCRIBER_NOT_ACTIVE,
        SUBSCRIBER_IS_SUSPENDED,
        AGREEMENTS_NOT_ALL_ACCEPTED,
        OTC_NOT_VERIFIED,
        DEVICE_CODE_EXPIRED_OR_NOT_EXISTS,
        ITEM_NOT_PAID,
        GEOIP_FILTER_EU_AND_NOT_VERIFIED,
        GEOIP_EEA_FILTER_FAILED,
        GEOIP_FILTER_FAILED,
        PAYMENT_EXISTS,
        GATEWAY_TIMEOUT,
        SUBSCRIBER_VERIFY_MSISDN_TOKEN_NOT_EXISTS,
        MSISDN_PAYMENT_INVALID,
        FUTURE_ITEM,
        ACCESS_DENIED,
        CATCHUP_NOT_AVAILABLE,
        VIDEO_NOT_EXISTS,
        VIDEO_SESSION_EXPIRED,
        SERVER_SIDE_ERROR,
        ITEM_NOT_FOUND,
        ITEM_NOT_AVAILABLE,
        PROFILE_LIMIT_EXCEEDED,
        PROFILE_NAME_LENGTH_LIMIT_EXCEEDED,
        PROFILE_ALREADY_EXISTS,
        RECORDING_EXISTS,
        NOTIFICATION_SUBSCRIPTION_EXISTS,
        SUBSCRIBER_EMAIL_BLANK,
        SUBSCRIBER_PASSWORD_BLANK,
        SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD,
        SUBSCRIBER_INVALID_LOGIN_REQUEST,
        HTTP_SESSION_LIMIT_EXCEEDED,
        SUBSCRIBER_ALREADY_LOGGED,
        SUBSCRIBER_NOT_VERIFIED,
        MSISDN_LOGIN_CODE_EXPIRED_OR_NOT_EXISTS,
        COMMON_INVALID_MSISDN,

        SUBSCRIBER_MSISDN_EXISTS,
        UNKNOWN
    }

    companion object {

        /**
         * Each is created once, so its stack trace records where it was created, not where it is
         * later thrown.
         */
        private val offlineError = NetworkException(errorType = ErrorType.OFFLINE)
        private val accessDeniedError = NetworkException(errorType = ErrorType.ACCESS_DENIED)
        private val futureItemError = NetworkException(errorType = ErrorType.FUTURE_ITEM)
        private val catchupNotAvailableError = NetworkException(errorType = ErrorType.CATCHUP_NOT_AVAILABLE)
        private val itemNotFoundError = NetworkException(errorType = ErrorType.ITEM_NOT_FOUND)

        fun catchupNotAvailable(): NetworkException = catchupNotAvailableError

        fun offlineError(): NetworkException = offlineError

        fun futureItem(): NetworkException = futureItemError

        /**
         * valueOf throws for an unmatched name; that is caught, printed to stdout and mapped to
         * UNKNOWN, as is a null string.
         */
        private fun parseErrorType(string: String?): ErrorType {
            try {
                return if (string != null) ErrorType.valueOf(string) else ErrorType.UNKNOWN
            } catch (th: Throwable) {
                println("not know error type $string fallback to UNKNOWN")
                return ErrorType.UNKNOWN
            }
        }
    }
}

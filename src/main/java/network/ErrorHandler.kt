/*
 * Base for error handlers, plus a shared check for access-restriction errors.
 */
package network

import network.NetworkException.ErrorType

abstract class ErrorHandler {
    abstract fun onError(throwable: Throwable)

    companion object {
        // True for four types: device missing, subscriber not active, subscriber suspended and
        // authentication required. Every other type, including UNKNOWN, gives false.
        fun isAccessRestricted(networkException: NetworkException): Boolean {
            when (networkException.errorType) {
                ErrorType.DEVICE_NOT_EXISTS,
                ErrorType.SUBSCRIBER_NOT_ACTIVE,
                ErrorType.SUBSCRIBER_IS_SUSPENDED,
                ErrorType.AUTHENTICATION_REQUIRED -> return true
                else -> return false
            }
        }
    }
}

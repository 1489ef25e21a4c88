/*
 * Holds a code with its expiration time in seconds, plus a three-value status enum.
 */
package app.menu

data class OtCode(
    val code: String,
    val expirationTimeInSec : Int,
) {

    enum class OtCodeStatus {
        OTC_OK,
        OTC_NOT_VERIFIED,
        OTC_ERROR
    }


}

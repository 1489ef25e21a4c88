/*
 * Hashes a string's bytes with MD5 and returns them as 32 lowercase hex digits.
 */
package common

import java.math.BigInteger
import java.security.MessageDigest

internal fun String.md5Hex(): String {
    val md5Digest = MessageDigest.getInstance("MD5")
    val result = md5Digest.digest(toByteArray())
    // BigInteger drops leading zero bytes, so padStart puts the zeros back to reach 32 characters.
    val md5String = BigInteger(1, result).toString(16)
    return md5String.padStart(32, '0')
}

// Stands in for the device-bound serial-number encryption of the sign-in service (used for the STB
// serial login); its key and algorithm are unknown. This stand-in hands the serial on unchanged.
package util

import android.content.Context

object SerialNumberEncryptor {
    fun encrypt(context: Context, serialNumber: String): String = serialNumber
}

/*
 * Gives fragments an argument-backed delegate and a Bundle writer that picks the typed put method
 * from the value's runtime type.
 */
package pl.draribex.mobile.tv.ui.gui.details.collection

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty

fun <T : Any> Fragment.argumentDelegate(): ReadWriteProperty<Fragment, T> =
    FragmentArgumentDelegate()

fun <T> Bundle.putArgument(key: String, value: T) {
    // Order matters: String precedes CharSequence and Bundle precedes Parcelable, so each takes
    // its specific put method; null or an unlisted type such as Double throws.
    when (value) {
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Short -> putShort(key, value)
        is Long -> putLong(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalStateException("Type of property $key is not supported")
    }
}

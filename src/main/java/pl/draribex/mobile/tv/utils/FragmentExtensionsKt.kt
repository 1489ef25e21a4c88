/*
 * Hands out property delegates for fragment arguments and views, and looks up localized strings.
 * Also adds two Bundle writers that pick the typed put call matching the value's runtime type.
 */
package pl.draribex.mobile.tv.utils

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import pl.galverex.android.i18n.I18nManager

/**
 * Use as `var x: T by fragmentArgument()`. The arguments key is the property name, so renaming the
 * property changes the key.
 */
fun <T : Any> Fragment.fragmentArgument(): ReadWriteProperty<Fragment, T> = FragmentArgPropertyDelegate()

/**
 * Uses the same storage as above, but writing null leaves any existing key untouched instead of
 * throwing.
 */
fun <T : Any> Fragment.nullableFragmentArgument(): ReadWriteProperty<Fragment, T?> = NullableFragmentArgPropertyDelegate()

/**
 * The view is looked up again on every read, so reads work only while the fragment has a view.
 */
fun Fragment.fragmentViewById(id: Int): ReadOnlyProperty<Fragment, View> = FragmentViewIdDelegate(id)

/**
 * Strings come from I18nManager, not from the fragment's own resources.
 */
fun Fragment.fragmentString(@StringRes id: Int): String = I18nManager.getStringResource(id)

/**
 * Branch order matters. String is tested before CharSequence, and Bundle before Parcelable,
 * because Bundle is itself Parcelable. A null value reaches else and throws.
 */
fun Bundle.putArgument(key: String, value: Any?) =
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

/**
 * Uses the same dispatch as putArgument, except that a null value is ignored.
 */
fun Bundle.putArgumentIfNotNull(key: String, value: Any?) =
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
        null -> Unit
        else -> throw IllegalStateException("Type of property $key is not supported")
    }

/*
 * Groups a class reference, an optional Koin qualifier, an optional zero-argument function,
 * optional Bundle arguments, a ViewModelStore and optional CreationExtras into one value.
 */
package app.state

import kotlin.reflect.KClass
import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ScreenArgs(
    val clazz: KClass<*>,
    val pageRef: Qualifier?,
    val routeInfo: Function0<*>?,
    val arguments: Bundle?,
    val viewModelStore: ViewModelStore,
    val savedState: CreationExtras?
)

/*
 * Resolves a ViewModel through Koin from this scope, in the store of a ViewModelStoreOwner. Owner,
 * parameters and extras arrive as untyped lambdas and are cast to the Koin and AndroidX types.
 */
package scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Resolves the ViewModel of [clazz] from this scope in the store of the ViewModelStoreOwner that
 * [owner] gives; [parameters] yields the ParametersHolder, [extras] the CreationExtras.
 */
@OptIn(KoinInternalApi::class)
@Suppress("UNCHECKED_CAST")
fun <T : ViewModel> Scope.getViewModelWithOwner(
    qualifier: Qualifier?,
    parameters: (() -> Any?)?,
    owner: () -> Any,
    clazz: KClass<T>,
    extras: (() -> Any?)?,
): T {
    // owner() must return a ViewModelStoreOwner, or the cast throws ClassCastException; the
    // ViewModel is kept in that owner's store.
    val storeOwner = owner() as ViewModelStoreOwner
    // No key is passed. Missing extras, or extras that return null, fall back to
    // CreationExtras.Empty, and the parameters cast is unchecked.
    return resolveViewModel(
        clazz,
        storeOwner.viewModelStore,
        null,
        extras?.invoke() as CreationExtras? ?: CreationExtras.Empty,
        qualifier,
        this,
        parameters as ParametersDefinition?,
    )
}

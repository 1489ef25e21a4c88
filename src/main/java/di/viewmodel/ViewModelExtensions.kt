/*
 * Koin extension that resolves a ViewModel of the given class from the root scope, passing the
 * qualifier, parameters, owner and extras to getViewModelWithOwner.
 */
package di.viewmodel

import androidx.lifecycle.ViewModel
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass as KClassRef
import scopes.getViewModelWithOwner
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> Koin.viewModel(
    qualifier: Qualifier?,
    parameters: (() -> Any?)?,
    owner: () -> Any,
    clazz: KClassRef<T>,
    extras: (() -> Any?)?,
): T {
    return scopeRegistry.rootScope.getViewModelWithOwner(qualifier, parameters, owner, clazz, extras)
}

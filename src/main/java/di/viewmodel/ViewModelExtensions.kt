package di.viewmodel

import androidx.lifecycle.j0_2
import org.koin.core.qualifier.Qualifier
import reflection.KClassRef
import scopes.getViewModelWithOwner
import org.koin.core.Koin

fun <T : j0_2> Koin.viewModel(
    qualifier: Qualifier?,
    parameters: (() -> Any?)?,
    owner: () -> Any,
    clazz: KClassRef<T>,
    extras: (() -> Any?)?,
): T {
    // Delegates resolution to getViewModelWithOwner, passing every argument through unchanged.
    return d().b().getViewModelWithOwner(qualifier, parameters, owner, clazz, extras)
}

package di.viewmodel

import androidx.lifecycle.j0_2
import app.tags.Qualifier
import reflection.KClassRef
import scopes.getViewModelWithOwner

fun <T : j0_2> org.koin.core.a_2.viewModel(
    qualifier: Qualifier?,
    parameters: (() -> Any?)?,
    owner: () -> Any,
    clazz: KClassRef<T>,
    extras: (() -> Any?)?,
): T {
    // Delegates resolution to getViewModelWithOwner, passing every argument through unchanged.
    return d().b().getViewModelWithOwner(qualifier, parameters, owner, clazz, extras)
}

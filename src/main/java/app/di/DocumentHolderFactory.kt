package app.di

import diagnostics.DocumentHolder
import params.a_2
import org.koin.core.scope.Scope

/**
 * Resolution fails at creation time if the scope lacks the dependency.
 */
internal object DocumentHolderFactory {
    fun create(scope: Scope, params: a_2): DocumentHolder {
        return DocumentHolder(
            scope.get(),
        )
    }
}

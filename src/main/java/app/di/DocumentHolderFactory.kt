/*
 * Builds a DocumentHolder, taking its one dependency from the scope by the type its constructor
 * declares.
 */
package app.di

import diagnostics.DocumentHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentHolderFactory {
    fun create(scope: Scope, params: ParametersHolder): DocumentHolder {
        return DocumentHolder(
            scope.get(),
        )
    }
}

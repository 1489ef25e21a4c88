package app.di

import data.repo.RepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps the scope's menu repository; a missing binding makes Koin fail when resolving.
 */
internal object ProductProviderFactory : Function2<Scope, ParametersHolder, RepositoryHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RepositoryHolder {
        return RepositoryHolder(
            repo = p1.get(),
        )
    }
}

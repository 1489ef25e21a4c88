package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.RemoteServiceUriRepository
import urisource.RemoteServiceUriRepositoryImpl

/**
 * Builds the same RemoteServiceUriRepository as repositoryModule, for ServiceModule; the scope and
 * parameters are not used.
 */
val DefaultServiceFactory: (Scope, ParametersHolder) -> RemoteServiceUriRepository = { _, _ ->
    RemoteServiceUriRepositoryImpl()
}

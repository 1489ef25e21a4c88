/*
 * Builds the IxdaDorRepository implementation by resolving eighteen dependencies from the Koin
 * scope, each one by its constructor parameter type.
 */
package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.IxdaDorRepoImpl

/**
 * Named arguments tie each lookup to its own parameter. Lookups run top to bottom, and the first
 * missing binding stops construction.
 */
internal val IxdaDorRepoFactory = { scope: Scope, _: ParametersHolder ->
    IxdaDorRepoImpl(
        context = scope.get(),
        apiInfoDataStore = scope.get(),
        tokenDao = scope.get(),
        tenantDao = scope.get(),
        badgeInfoDao = scope.get(),
        paidProductRepo = scope.get(),
        languageRepo = scope.get(),
        ixdaDorDatabase = scope.get(),
        ixdaDorRemoteService = scope.get(),
        serverTimeDao = scope.get(),
        analyticsRepo = scope.get(),
        profileRepo = scope.get(),
        styleRepo = scope.get(),
        bookmarkRepo = scope.get(),
        reminderRepo = scope.get(),
        cookieStore = scope.get(),
        updateMainMenuUseCase = scope.get(),
        externalLogoutExceptionHandler = scope.get(),
    ) as IxdaDorRepository
}

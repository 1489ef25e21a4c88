package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.IxdaDorRepoImpl

/**
 * Each named argument is resolved from the scope by its parameter type, so every one needs a
 * binding. The cast fixes the lambda's return type to the interface, not the implementation.
 */
internal val IxdaDorRepoFactory = { scope: Scope, _: ParametersHolder ->
    IxdaDorRepoImpl(
        context = scope.get(),
        ixdaDorApiInfoStore = scope.get(),
        tokenRepository = scope.get(),
        tenantDao = scope.get(),
        badgeInfoDao = scope.get(),
        paidStatusManager = scope.get(),
        languageProvider = scope.get(),
        db = scope.get(),
        service = scope.get(),
        serverTimeDao = scope.get(),
        analyticsRepo = scope.get(),
        profileRepo = scope.get(),
        mediaSource = scope.get(),
        bookmarkRepository = scope.get(),
        apiInfoRepo = scope.get(),
        cookieStore = scope.get(),
        mainMenuUpdateUseCase = scope.get(),
        mainMenuRemoteService = scope.get(),
    ) as IxdaDorRepository
}

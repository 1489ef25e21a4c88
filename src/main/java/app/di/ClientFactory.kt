package app.di

import auth.AuthTokenStore
import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.AdultPinRepo
import org.koin.core.scope.Scope
import params.FactoryParameters

/**
 * Despite its name, this produces an AuthTokenStore backed by AdultPinRepo; the FactoryParameters
 * are unused.
 */
internal object ClientFactory :
    Lambda<AuthTokenStore>(2),
    Function2<Scope, FactoryParameters, AuthTokenStore> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): AuthTokenStore {
        return AuthTokenStore(
            scope.get(
                AdultPinRepo::class,
                null,
                null,
            ),
        )
    }
}

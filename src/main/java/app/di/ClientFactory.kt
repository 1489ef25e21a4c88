package app.di

import auth.AuthTokenStore
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.AdultPinRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this produces an AuthTokenStore backed by AdultPinRepo; the ParametersHolder
 * are unused.
 */
internal object ClientFactory :
    Lambda<AuthTokenStore>(2),
    Function2<Scope, ParametersHolder, AuthTokenStore> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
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

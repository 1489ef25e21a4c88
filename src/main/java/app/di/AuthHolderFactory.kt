package app.di

import auth.AuthHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.AdultPinRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Produces AuthHolder from the AdultPinRepo binding in the scope; the ParametersHolder are
 * unused.
 */
internal object AuthHolderFactory :
    Lambda<AuthHolder>(2),
    Function2<Scope, ParametersHolder, AuthHolder> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): AuthHolder {
        return AuthHolder(
            scope.get(
                AdultPinRepo::class,
                null,
                null,
            ),
        )
    }
}

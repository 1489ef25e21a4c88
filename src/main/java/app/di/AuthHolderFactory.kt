package app.di

import auth.AuthHolder
import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.AdultPinRepo
import org.koin.core.scope.Scope
import params.FactoryParameters

/**
 * Produces AuthHolder from the AdultPinRepo binding in the scope; the FactoryParameters are
 * unused.
 */
internal object AuthHolderFactory :
    Lambda<AuthHolder>(2),
    Function2<Scope, FactoryParameters, AuthHolder> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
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

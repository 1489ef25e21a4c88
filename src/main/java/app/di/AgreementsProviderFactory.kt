package app.di

import kotlin.jvm.internal.Lambda
import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.AgreementsProvider

/**
 * Builds an AgreementsProvider around the scoped IxdaDorRepository; a new instance per
 * invocation.
 */
object AgreementsProviderFactory : Lambda<AgreementsProvider>(2), Function2<Scope, ParametersHolder, AgreementsProvider>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): AgreementsProvider {
        // The cast fails fast if the lookup is not a IxdaDorRepository.
        return AgreementsProvider(scope.get<IxdaDorRepository>(IxdaDorRepository::class, null, null))
    }
}

package app.di

import diagnostics.GeoIpErrorProvider
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.DocumentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Produces GeoIpErrorProvider from the unqualified GeoIpRepo binding in the scope; the
 * ParametersHolder are never read.
 */
internal object GeoIpErrorProviderFactory :
    Lambda<GeoIpErrorProvider>(2),
    Function2<Scope, ParametersHolder, GeoIpErrorProvider> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): GeoIpErrorProvider {
        return GeoIpErrorProvider(
            scope.get(
                DocumentRepository::class,
                null,
                null,
            ),
        )
    }
}

package app.di

import diagnostics.GeoIpErrorProvider
import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.GeoIpRepo
import org.koin.core.scope.Scope
import params.FactoryParameters

/**
 * Produces GeoIpErrorProvider from the unqualified GeoIpRepo binding in the scope; the
 * FactoryParameters are never read.
 */
internal object GeoIpErrorProviderFactory :
    Lambda<GeoIpErrorProvider>(2),
    Function2<Scope, FactoryParameters, GeoIpErrorProvider> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): GeoIpErrorProvider {
        return GeoIpErrorProvider(
            scope.get(
                GeoIpRepo::class,
                null,
                null,
            ),
        )
    }
}

package app.di

import app.ads.ProgrammeAdditionalDataController
import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.ProgrammeAdditionalDataRepository
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.Logger

/**
 * Koin factory definition: the arity 2 passed to Lambda matches Function2, taking the resolving
 * Scope and the call's FactoryParameters, which are ignored here.
 */
internal object ProgrammeAdditionalDataControllerFactory :
    Lambda<ProgrammeAdditionalDataController>(2),
    Function2<Scope, FactoryParameters, ProgrammeAdditionalDataController> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): ProgrammeAdditionalDataController {
        // Arguments are positional, so their order must match the constructor's parameter order;
        // the repository comes before the logger.
        return ProgrammeAdditionalDataController(
            scope.get(
                ProgrammeAdditionalDataRepository::class,
                null,
                null,
            ),
            scope.get(
                Logger::class,
                null,
                null,
            ),
        )
    }
}

package app.di

import app.ads.ProgrammeAdditionalDataController
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.ProgrammeAdditionalDataRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger

/**
 * Koin factory definition: the arity 2 passed to Lambda matches Function2, taking the resolving
 * Scope and the call's ParametersHolder, which are ignored here.
 */
internal object ProgrammeAdditionalDataControllerFactory :
    Lambda<ProgrammeAdditionalDataController>(2),
    Function2<Scope, ParametersHolder, ProgrammeAdditionalDataController> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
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

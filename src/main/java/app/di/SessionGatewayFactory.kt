/*
 * Builds a ProfileProgrammeUseCase from the scope's ProfileIdSource, passed as
 * getEdgeUidAndProfileIdUseCase, and its ProgrammeAdditionalDataRepository. The parameters are
 * ignored, and a missing definition makes the lookup throw.
 */
package app.di

import app.profile.ProfileIdSource
import menu.ProgrammeAdditionalDataRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile2.ProfileProgrammeUseCase

private data object SessionGatewayFactory : (Scope, ParametersHolder) -> ProfileProgrammeUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProfileProgrammeUseCase = ProfileProgrammeUseCase(
        getEdgeUidAndProfileIdUseCase = scope.get<ProfileIdSource>(),
        programmeAdditionalDataRepository = scope.get<ProgrammeAdditionalDataRepository>()
    )
}

package app.di

import menu.ContentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialSeasonsUseCase

/**
 * GetSerialSeasonsUseCase uses the same ContentRepository type as the closest episode definition;
 * params are ignored.
 */
@Suppress("unused")
private object SerialListDefinition : (Scope, DefinitionParameters) -> GetSerialSeasonsUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetSerialSeasonsUseCase =
        GetSerialSeasonsUseCase(scope.get<ContentRepository>())
}

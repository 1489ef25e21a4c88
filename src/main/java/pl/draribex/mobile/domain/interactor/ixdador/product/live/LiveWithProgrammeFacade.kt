/*
 * Holds a TrackAllLiveWithProgrammeUseCase in a private field and declares no other members.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

class LiveWithProgrammeFacade(
    private val trackAllLiveWithProgrammeUseCase: TrackAllLiveWithProgrammeUseCase
){
}

/*
 * Keeps a ProgrammesForOttLiveProvider in a private property and defines no methods.
 */
package pl.draribex.mobile.domain.interactor.ixdador.live

class ChannelListingHolder(private val getChannelListingUseCase: ProgrammesForOttLiveProvider)

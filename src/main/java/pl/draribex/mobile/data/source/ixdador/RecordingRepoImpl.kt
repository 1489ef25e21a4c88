package pl.draribex.mobile.data.source.ixdador

import menu.RecordingRepo
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Recordings (nPVR) of the subscriber. Nothing asks for them yet, so the repository declares no
 * operation; the service holds the recording endpoints.
 */
class RecordingRepoImpl(remoteService: IxdaDorRemoteService) : RecordingRepo

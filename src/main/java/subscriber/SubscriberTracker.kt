/*
 * Holds a remote service URI repository, device info and a subscriber-detail tracking use case,
 * all injected through the constructor and kept private.
 */
package subscriber

import pl.draribex.mobile.domain.interactor.ixdador.subscriber.TrackSubscriberDetailUseCase
import menu.DeviceInfo
import remote.RemoteServiceUriRepository

class SubscriberTracker(private val remoteServiceUriRepo: RemoteServiceUriRepository,
                        private val androidDeviceInfoRepo: DeviceInfo,
                        private val trackSubscriberDetailUseCase: TrackSubscriberDetailUseCase) {


}

/*
 * Keeps a DeviceInfo and a repository in private fields.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import menu.DeviceInfo
import menu.IxdaDorRepository

class SubscriberInfoUseCase(
    private val info: DeviceInfo,
    private val repo: IxdaDorRepository
) {
}

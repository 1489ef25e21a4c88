/*
 * Maps each app UI style that the media source emits to its main logo.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.MediaSource

class MainLogoInteractor(private val styleRepo: MediaSource) {

    fun getMainLogo() = styleRepo.trackAppUiStyle().map { it.mainLogo }

}

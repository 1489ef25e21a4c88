/*
 * Holds an AnonymousUserRepo and a GetCurrentProfileIdUseCase from its constructor, declaring
 * nothing else.
 */
package app.profile

import menu.AnonymousUserRepo
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileIdUseCase

class ProfileIdSource(
    private val uidRepo: AnonymousUserRepo,
    private val getProfileIdOrMinIntUseCase: GetCurrentProfileIdUseCase
)

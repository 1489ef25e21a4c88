/*
 * Holds an AnonymousUserRepo reference but declares no members that use it.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.AnonymousUserRepo

class AnonymousUserInteractor(private val anonymousUserRepo: AnonymousUserRepo)

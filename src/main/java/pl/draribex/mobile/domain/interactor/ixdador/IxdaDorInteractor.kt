/*
 * Holds an IxdaDorRepository reference but declares no members that use it.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.IxdaDorRepository

class IxdaDorInteractor(private val ixdaDorRepo: IxdaDorRepository)

/*
 * Keeps an IxdaDorRepository in a private field and exposes no members.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.IxdaDorRepository

class IxdaDorRepoHolder(private val repo: IxdaDorRepository)

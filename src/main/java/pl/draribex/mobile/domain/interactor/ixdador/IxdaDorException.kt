/*
 * A Throwable that carries only a message; it extends Throwable directly, not Exception.
 */
package pl.draribex.mobile.domain.interactor.ixdador

class IxdaDorException(msg: String) : Throwable(msg)

/*
 * An unchecked exception that carries only a message string and no cause.
 */
package pl.draribex.mobile.domain.interactor.ixdador.language

class LanguageChangeFailedException(msg:String): RuntimeException(msg)

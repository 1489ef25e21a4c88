/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package pl.draribex.mobile.domain.interactor.ixdador;

public final class IxdaDorConfig {
}

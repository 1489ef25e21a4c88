/*
 * Enumerates three profile modes as a plain enum with no fields or methods.
 */
package pl.draribex.mobile.domain.interactor.ixdador;

public enum ProfileMode {
    NORMAL,
    KIDS,
    EMPTY
}

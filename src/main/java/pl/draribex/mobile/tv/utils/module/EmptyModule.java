/*
 * Implements BackOfficeCatalogDelegate with no members beyond an empty constructor.
 */
package pl.draribex.mobile.tv.utils.module;

import app.backoffice.BackOfficeCatalogDelegate;

public final class EmptyModule implements BackOfficeCatalogDelegate {
    public EmptyModule() {
    }
}

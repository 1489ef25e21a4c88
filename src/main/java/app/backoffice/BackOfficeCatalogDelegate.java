package app.backoffice;

/**
 * The back-office hook that the catalog takes through Dependencies; no member is called yet.
 */
public interface BackOfficeCatalogDelegate {
}

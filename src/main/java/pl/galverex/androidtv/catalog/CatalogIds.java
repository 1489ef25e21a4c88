/*
 * Re-exports three movie view ids from R.id so callers can find those views by id.
 */
package pl.galverex.androidtv.catalog;

/**
 * View ids of the catalog screens.
 */
public abstract class CatalogIds {
    public static final int movieLead = R.id.movie_lead;
    public static final int movieTitle = R.id.movie_title;
    public static final int movieTitleImage = R.id.movie_title_image;
}

/*
 * Holds the R view ids of the content grid, seasons grid and seasons header.
 */
package resources;

/**
 * View ids.
 */
public abstract class Ids {
    public static final int contentGrid = R.id.content_grid;
    public static final int seasonsGrid = R.id.seasons_grid;
    public static final int seasonsHeader = R.id.seasons_header;
}

/*
 * Holds the R id of the seasons and episodes fragment layout.
 */
package resources;

/**
 * Layouts.
 */
public abstract class Layouts {
    public static final int fragmentSeasonsEpisodes = R.layout.fragment_seasons_episodes;
}

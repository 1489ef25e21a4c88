/*
 * Names the binding variable ids: after _all the names run in ASCII order with values 1 to 22 and
 * no gaps, so model, for example, is 16.
 */
package app.ids;

/**
 * Data-binding variable ids (BR): setVariable and notifyPropertyChanged take these; _all is 0 as in BR.
 */
public abstract class ActionIds {
    /**
     * Passing _all to notifyPropertyChanged flags every property of the observable, so bindings
     * re-read all of them.
     */
    public static final int _all = 0;
    public static final int agreementItem = 1;
    public static final int bingeWatchingItem = 2;
    public static final int bookmarkItem = 3;
    public static final int catalogAction = 4;
    public static final int description = 5;
    public static final int details = 6;
    public static final int detailsModel = 7;
    public static final int dialog = 8;
    public static final int episodeViewModel = 9;
    public static final int item = 10;
    public static final int loading = 11;
    public static final int loadingState = 12;
    public static final int menuItem = 13;
    public static final int modal = 14;
    public static final int modalModel = 15;
    public static final int model = 16;
    public static final int playbackItem = 17;
    public static final int posterUri = 18;
    public static final int presenter = 19;
    public static final int product = 20;
    public static final int seasonViewModel = 21;
    public static final int text = 22;
}

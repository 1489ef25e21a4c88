package menu;

/**
 * The app's store of local settings in shared preferences (app.util2.PreferencesStore).
 */
public interface SharedPreferencesRepo {
}

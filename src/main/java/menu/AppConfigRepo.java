/*
 * Streams the exit permission as Boolean values that may change over time.
 */
package menu;

import io.reactivex.Observable;

public interface AppConfigRepo {
    Observable<Boolean> getExitPermission();
}

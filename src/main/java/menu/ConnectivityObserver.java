/*
 * Streams Boolean connectivity states, so subscribers can see several values over time.
 */
package menu;

import io.reactivex.Observable;

public interface ConnectivityObserver {
    Observable<Boolean> observeInternetConnectivity();
}

/*
 * Sends a push token string, reporting only completion or an error.
 */
package menu;

import io.reactivex.Completable;

public interface PushTokenSender {
    Completable sendPushToken(String token);
}

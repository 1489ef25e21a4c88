/*
 * Adds notifications as Completables and streams a count through a raw, untyped Observable.
 */
package menu;

import app.menu.Notification;
import io.reactivex.Completable;
import io.reactivex.Observable;

public interface NotificationRepository {
    Observable trackNotificationCount();
    Completable addNotification(Notification notification);
}

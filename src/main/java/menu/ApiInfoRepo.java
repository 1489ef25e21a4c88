/*
 * One operation whose Completable signals only completion or an error.
 */
package menu;

import io.reactivex.Completable;

public interface ApiInfoRepo {
    Completable invalidateReminders();
}

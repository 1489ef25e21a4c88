/*
 * Holds the app UI style, with a synchronous getter, a stream, a Completable refresh and a
 * main-logo setter.
 */
package menu;

import app.menu.AppUiStyle;
import io.reactivex.Completable;
import io.reactivex.Observable;

public interface MediaSource {
    void setMainLogo(String str);
    Completable updateStyle();
    Observable<AppUiStyle> trackAppUiStyle();
    AppUiStyle getAppUiStyle();
}

/*
 * Reads and changes the current language synchronously, streams language changes, and sets the
 * subtitle and audio languages as Completables.
 */
package menu;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface LanguageRepository {
    String getCurrentLang();
    void changeCurrentLanguage(String langCode);
    Observable<String> observeLanguage();
    Completable setSubtitlesLang(String lang);
    Completable setAudioLang(String lang);
}

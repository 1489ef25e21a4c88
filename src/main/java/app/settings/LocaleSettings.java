package app.settings;

import java.util.Locale;

/**
 * Keeps the locale settings of the application.
 */
public interface LocaleSettings {

    void setLocale(Locale locale);
    Locale getLocale();

    /**
     * The active flag has its own setter and getter, apart from the locale.
     */
    boolean isActive();
    void setActive(boolean isActive);
}

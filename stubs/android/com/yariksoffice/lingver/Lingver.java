// Stands in for com.yariksoffice.lingver.Lingver (the Lingver library, served by no registry reachable
// here): only what the app calls. The chosen locale is kept for the process, not stored.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import java.util.Locale;

/** Holds the app's language and applies it to the default locale and to a context's resources. */
public final class Lingver {
    private static final Lingver INSTANCE = new Lingver();

    private Locale locale = Locale.getDefault();
    private boolean chosen;

    private Lingver() {
    }

    /** Starts with defaultLanguage unless a language was chosen before in this process. */
    public static Lingver init(Application application, String defaultLanguage) {
        // A second init is accepted here; Lingver's own init throws when called twice.
        if (!INSTANCE.chosen && !defaultLanguage.isEmpty()) {
            INSTANCE.locale = new Locale(defaultLanguage);
        }
        return INSTANCE;
    }

    /**
     * Answers before init too; Lingver's own getInstance throws until init has run.
     */
    public static Lingver getInstance() {
        return INSTANCE;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Context context, String language) {
        locale = new Locale(language);
        chosen = true;
        Locale.setDefault(locale);
        update(context.getResources());
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            update(context.getApplicationContext().getResources());
        }
    }

    @SuppressWarnings("deprecation")
    private void update(Resources resources) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}

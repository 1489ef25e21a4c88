// Stands in for com.github.javiersantos.appupdater.AppUpdaterUtils (the AppUpdater library, served by
// no registry reachable here): only what the app calls. As the library does for Google Play, it reads the
// latest version from the app's store listing, in the background, and answers on the main thread. The
// store's address is the system property app.store.url (the real store by default; the launcher and the
// tests point it at the stand-in server, whose seed holds the listing).
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUpdaterUtils {
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<]+?)\\s*<");

    private final Context context;
    private UpdateListener updateListener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public void start() {
        if (updateListener == null) return;
        UpdateListener listener = updateListener;
        String packageName = context.getPackageName();
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installed = null;
        }
        String installedVersion = installed;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            AppUpdaterError error = null;
            String latest = null;
            try {
                latest = latestVersion(packageName);
                if (latest == null) error = AppUpdaterError.APP_NOT_PUBLISHED;
                else if (latest.equals("Varies with device")) error = AppUpdaterError.UPDATE_VARIES_BY_DEVICE;
            } catch (IOException e) {
                error = AppUpdaterError.NETWORK_NOT_AVAILABLE;
            }
            AppUpdaterError failure = error;
            String version = latest;
            main.post(() -> {
                // An update is reported whenever the store's version string differs from the
                // installed one, even when it is older. For example, installed "2.0" against a
                // listed "1.9" gives true here. The library instead compares the two as versions
                // and reports an update only when the listed one is newer, so it would give false.
                if (failure != null) listener.onFailed(failure);
                else listener.onSuccess(new Update(version, null), !version.equals(installedVersion));
            });
        }, "AppUpdater").start();
    }

    /** The version the store listing shows, or null when the store lists no such app. */
    private static String latestVersion(String packageName) throws IOException {
        String store = System.getProperty("app.store.url", "https://play.google.com/store/");
        URL url = new URL(store + "apps/details?id=" + URLEncoder.encode(packageName, "UTF-8") + "&hl=" + Locale.getDefault().getLanguage());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) return null;
            try (InputStream in = connection.getInputStream()) {
                Matcher matcher = VERSION.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return matcher.find() ? matcher.group(1) : null;
            }
        } finally {
            connection.disconnect();
        }
    }

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }
}

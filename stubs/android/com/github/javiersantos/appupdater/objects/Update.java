// Stands in for com.github.javiersantos.appupdater.objects.Update (the AppUpdater library, served by
// no registry reachable here): only what the app and the stand-in AppUpdaterUtils use.
package com.github.javiersantos.appupdater.objects;

import java.net.URL;

public class Update {
    private final String latestVersion;

    /**
     * urlToDownload is dropped, unlike in the library's Update, which keeps it for
     * getUrlToDownload.
     */
    public Update(String latestVersion, URL urlToDownload) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}

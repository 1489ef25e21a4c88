// Stands in for com.github.javiersantos.appupdater.enums.AppUpdaterError (the AppUpdater library,
// served by no registry reachable here): only the values the stand-in AppUpdaterUtils reports.
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    UPDATE_VARIES_BY_DEVICE,
    APP_NOT_PUBLISHED,
    NETWORK_NOT_AVAILABLE
}

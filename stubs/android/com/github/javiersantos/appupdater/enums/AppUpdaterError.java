// Stands in for com.github.javiersantos.appupdater.enums.AppUpdaterError (the AppUpdater library,
// served by no registry reachable here): only the value the stand-in AppUpdaterUtils reports.
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    UPDATE_VARIES_BY_DEVICE
}

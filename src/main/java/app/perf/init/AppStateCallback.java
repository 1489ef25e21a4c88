/*
 * Forwards the app cold-start callback from Firebase Performance to
 * PerfComponent.onAppStateChanged.
 */
package app.perf.init;

public final class AppStateCallback implements com.google.firebase.perf.application.AppStateMonitor.AppColdStartCallback {

    @Override
    public void onAppColdStart() {
        PerfComponent.onAppStateChanged();
    }
}

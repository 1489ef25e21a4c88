/*
 * Wraps a u2_2 instance passed to the constructor and exposes named methods for events, user
 * properties, conditional user properties and listener registration. Each method forwards its
 * arguments to one method of the wrapped object and returns that method's result where there is
 * one. The bridge keeps no other state. AnalyticsListener extends PaymentsHistoryUseCase and is
 * the type registerListener accepts.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.u2_2;

import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsHistoryUseCase;

import java.util.List;
import java.util.Map;

public class MeasurementBridge {
    private final u2_2 measurement;

    public MeasurementBridge(u2_2 measurement) {
        this.measurement = measurement;
    }

    public interface AnalyticsListener extends PaymentsHistoryUseCase {}

    public void logEvent(String name, String value, Bundle bundle) {
        measurement.y(name, value, bundle);
    }

    public List getConditionalUserProperties(String str, String str2) {
        return measurement.z(str, str2);
    }

    public int getMaxUserProperties(String str) {
        return measurement.d(str);
    }

    public Map getUserProperties(String str, String str2, boolean z) {
        return measurement.b(str, str2, z);
    }

    public void logEventInternal(String str, String str2, Bundle bundle) {
        measurement.v(str, str2, bundle);
    }

    public void registerListener(AnalyticsListener analyticsListener) {
        measurement.t(analyticsListener);
    }

    public void setConditionalUserProperty(Bundle bundle) {
        measurement.x(bundle);
    }

    /**
     * Passes a fixed true as the fourth argument, so callers cannot choose that value.
     */
    public void setUserProperty(String str, String str2, Object obj) {
        measurement.w(str, str2, obj, true);
    }
}

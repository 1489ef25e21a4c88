/*
 * Reconciles the experiments a caller supplies, each given as a map of strings, with the
 * conditional user properties an AnalyticsConnector holds under one origin. updateExperiments
 * checks that the connector from analyticsProvider is present and converts every map through
 * ExperimentInfo.fromMap. syncExperiments then clears active properties whose names are not among
 * the incoming experiment ids, and adds incoming experiments whose ids are not yet active.
 * pushExperiments keeps the active count below the connector's limit by clearing from the front of
 * the active list. The connector is fetched from the provider again on each use.
 */
package experiments.abt;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import android.content.Context;

import com.google.firebase.abt.AbtException;

import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsSyncUseCase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AbtExperimentSyncer {
    private final PaymentsSyncUseCase analyticsProvider;
    /**
     * Holds the limit from getMaxUserProperties, fetched on the first push and reused for the life
     * of this object, so later changes to the limit are not seen.
     */
    private Integer cachedMaxEntries;
    private final String origin;

    public AbtExperimentSyncer(Context context, PaymentsSyncUseCase analyticsProvider, String str) {
        this.analyticsProvider = analyticsProvider;
        this.origin = str;
        this.cachedMaxEntries = null;
    }

    private void addConditionalUserProperty(AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
        ((AnalyticsConnector) this.analyticsProvider.get()).setConditionalUserProperty(conditionalUserProperty);
    }

    /**
     * The active list is queried again here, after syncExperiments has issued its clears. With a
     * limit of 3 and active a, b, c, adding x clears a and leaves b, c, x in the deque; adding y
     * after that clears b.
     */
    private void pushExperiments(List<ExperimentInfo> list) {
        Deque activeDeque = new ArrayDeque(getActiveExperiments());
        int maxExperiments = getMaxExperiments();
        for (ExperimentInfo experimentInfo : list) {
            // Drop the oldest experiments until there is room for the new one
            while (activeDeque.size() >= maxExperiments) {
                clearExperiment(((AnalyticsConnector.ConditionalUserProperty) activeDeque.pollFirst()).name);
            }
            AnalyticsConnector.ConditionalUserProperty conditionalUserProperty = experimentInfo.toConditionalUserProperty(this.origin);
            addConditionalUserProperty(conditionalUserProperty);
            activeDeque.offer(conditionalUserProperty);
        }
    }

    /**
     * Converts every map before anything is cleared or added, so a map that fromMap rejects with
     * AbtException aborts the update before any property is touched.
     */
    private static List<ExperimentInfo> toExperiments(List<Map<String, String>> list) throws AbtException {
        ArrayList arrayList = new ArrayList();
        Iterator<Map<String, String>> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(ExperimentInfo.fromMap(it.next()));
        }
        return arrayList;
    }

    private List<AnalyticsConnector.ConditionalUserProperty> getActiveExperiments() {
        return ((AnalyticsConnector) this.analyticsProvider.get()).getConditionalUserProperties(this.origin, "");
    }

    private ArrayList<ExperimentInfo> excludeIds(List<ExperimentInfo> list, Set<String> set) {
        ArrayList<ExperimentInfo> arrayList = new ArrayList<>();
        for (ExperimentInfo experimentInfo : list) {
            if (!set.contains(experimentInfo.getExperimentId())) {
                arrayList.add(experimentInfo);
            }
        }
        return arrayList;
    }

    private ArrayList<AnalyticsConnector.ConditionalUserProperty> excludeNames(List<AnalyticsConnector.ConditionalUserProperty> list, Set<String> set) {
        ArrayList<AnalyticsConnector.ConditionalUserProperty> arrayList = new ArrayList<>();
        for (AnalyticsConnector.ConditionalUserProperty conditionalUserProperty : list) {
            if (!set.contains(conditionalUserProperty.name)) {
                arrayList.add(conditionalUserProperty);
            }
        }
        return arrayList;
    }

    private int getMaxExperiments() {
        if (this.cachedMaxEntries == null) {
            this.cachedMaxEntries = ((AnalyticsConnector) this.analyticsProvider.get()).getMaxUserProperties(this.origin);
        }
        return this.cachedMaxEntries.intValue();
    }

    private void clearExperiment(String str) {
        ((AnalyticsConnector) this.analyticsProvider.get()).clearConditionalUserProperty(str, null, null);
    }

    private void clearExperiments(Collection<AnalyticsConnector.ConditionalUserProperty> collection) {
        Iterator<AnalyticsConnector.ConditionalUserProperty> it = collection.iterator();
        while (it.hasNext()) {
            clearExperiment(it.next().name);
        }
    }

    /**
     * An empty list clears every active property. Otherwise an experiment's id is matched against
     * a property's name: with active names {a, b} and incoming ids {b, c}, a is cleared, b is left
     * as it is, and only c is pushed.
     */
    private void syncExperiments(List<ExperimentInfo> list) throws AbtException {
        if (list.isEmpty()) {
            clearAllExperiments();
            return;
        }
        HashSet hashSet = new HashSet();
        Iterator<ExperimentInfo> it = list.iterator();
        while (it.hasNext()) {
            hashSet.add(it.next().getExperimentId());
        }
        List<AnalyticsConnector.ConditionalUserProperty> activeExperiments = getActiveExperiments();
        HashSet hashSet2 = new HashSet();
        Iterator<AnalyticsConnector.ConditionalUserProperty> it2 = activeExperiments.iterator();
        while (it2.hasNext()) {
            hashSet2.add(it2.next().name);
        }
        clearExperiments(excludeNames(activeExperiments, hashSet));
        pushExperiments(excludeIds(list, hashSet2));
    }

    /**
     * Both public entry points call this first, so a missing connector surfaces as AbtException
     * before any other work is done.
     */
    private void checkAvailable() throws AbtException {
        if (this.analyticsProvider.get() == null) {
            throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    public void clearAllExperiments() throws AbtException {
        checkAvailable();
        clearExperiments(getActiveExperiments());
    }

    /**
     * A null list is rejected only after the availability check, so with no connector a null list
     * yields AbtException rather than IllegalArgumentException.
     */
    public void updateExperiments(List<Map<String, String>> list) throws AbtException {
        checkAvailable();
        if (list == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }
        syncExperiments(toExperiments(list));
    }
}

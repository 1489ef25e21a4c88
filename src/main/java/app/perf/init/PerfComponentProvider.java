/*
 * Supplies PerfComponent instances to a dependency-injection graph through javax.inject.Provider.
 * The seven providers given to create or to the constructor are kept as fields. Each get() call
 * asks every one of them for its current value, casts it to the expected type and passes the
 * results in fixed order to createComponent, which builds a new PerfComponent. So each get()
 * yields a fresh component, and the lifetime of each dependency depends on what its provider
 * returns.
 */
package app.perf.init;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import javax.inject.Provider;

import providers.ComponentProvider;

import sessions.SessionProvider;

public final class PerfComponentProvider implements Provider {

    private final Provider firebaseApp;

    private final Provider transportFactory;

    private final Provider sessionProvider;

    private final Provider configProvider;

    private final Provider remoteConfigManager;

    private final Provider configResolver;

    private final Provider gaugeManager;

    public PerfComponentProvider(Provider firebaseApp, Provider transportFactory, Provider sessionProvider, Provider configProvider, Provider remoteConfigManager, Provider configResolver, Provider gaugeManager) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactory;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.gaugeManager = gaugeManager;
    }

    /**
     * Arguments are positional. transportFactory and configProvider both resolve to
     * ComponentProvider, so swapping them still compiles but wires the component wrongly.
     */
    public static PerfComponentProvider create(Provider firebaseApp, Provider transportFactory, Provider sessionProvider, Provider configProvider, Provider remoteConfigManager, Provider configResolver, Provider gaugeManager) {
        return new PerfComponentProvider(firebaseApp, transportFactory, sessionProvider, configProvider, remoteConfigManager, configResolver, gaugeManager);
    }

    public static PerfComponent createComponent(FirebaseApp firebaseApp, ComponentProvider transportFactory, SessionProvider sessionProvider, ComponentProvider configProvider, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, GaugeManager gaugeManager) {
        return new PerfComponent(firebaseApp, transportFactory, sessionProvider, configProvider, remoteConfigManager, configResolver, gaugeManager);
    }

    @Override
    public PerfComponent get() {
        // A provider whose value is not of the cast type fails here with ClassCastException, not
        // at construction.
        return createComponent((FirebaseApp) this.firebaseApp.get(), (ComponentProvider) this.transportFactory.get(), (SessionProvider) this.sessionProvider.get(), (ComponentProvider) this.configProvider.get(), (RemoteConfigManager) this.remoteConfigManager.get(), (ConfigResolver) this.configResolver.get(), (GaugeManager) this.gaugeManager.get());
    }
}

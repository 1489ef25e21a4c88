package task.callbacks;

import model.SessionConfig;

import kotlin.jvm.functions.Function0;

/**
 * deliver receives a config plus a Function0 to call on completion.
 */
public interface SessionTracker {
    void onComplete();
    void deliver(SessionConfig config, Function0 onComplete);
}

package task.callbacks;

import model.SessionConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * startSession receives a config plus a Function0 to call on completion.
 */
public interface SessionTracker {
    void stopSession();
    void startSession(SessionConfig config, Function0<Unit> onComplete);
}

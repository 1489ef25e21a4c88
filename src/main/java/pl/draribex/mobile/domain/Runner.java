/*
 * Start/stop contract; start gets Options and a callback that receives a Throwable.
 */
package pl.draribex.mobile.domain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Runner {
    public void start(Options options, Function1<? super Throwable, Unit> onComplete);

    public void stop();
}

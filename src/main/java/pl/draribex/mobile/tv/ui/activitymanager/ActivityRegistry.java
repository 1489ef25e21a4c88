/*
 * Interface with raw types that lists activities and registers a predicate function.
 */
package pl.draribex.mobile.tv.ui.activitymanager;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface ActivityRegistry {
    public abstract List getActivities();
    public abstract void register(Function1 predicate);
}

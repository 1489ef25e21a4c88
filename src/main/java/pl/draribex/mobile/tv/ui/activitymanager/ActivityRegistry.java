package pl.draribex.mobile.tv.ui.activitymanager;

import java.util.List;

import tb.l_2;

/**
 * Holds registered activities; the predicate type is taken as it stands.
 */
public interface ActivityRegistry {
    public abstract List getActivities();
    public abstract void register(l_2 predicate);
}

/*
 * Subclass of EdgeInsets built from two fixed ResourceIds2 values, whose isSkippable override
 * always returns false.
 */
package pl.draribex.mobile.tv.ui.profile;

import app.ids.ResourceIds2;

public final class ProfileMenuItem extends EdgeInsets {
    public ProfileMenuItem() {
        super(ResourceIds2.resIdLowerV2, ResourceIds2.resIdB2);
    }

    @Override
    public boolean isSkippable() {
        return false;
    }
}

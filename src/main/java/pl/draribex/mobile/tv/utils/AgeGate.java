/*
 * Singleton whose check passes only when the age reaches 18 and PinGate's shared instance also
 * allows it.
 */
package pl.draribex.mobile.tv.utils;

import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinGate;

public final class AgeGate {
    public static final AgeGate INSTANCE = new AgeGate();

    private AgeGate() {
    }

    public final boolean isAdultAllowed(Integer age) {
        // A null age counts as 0 and so always fails.
        return (age != null ? age.intValue() : 0) >= 18 && PinGate.instance.isAllowed();
    }
}

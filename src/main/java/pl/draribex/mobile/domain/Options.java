/*
 * Immutable pair of enabled and visible flags, fixed in the constructor and read through getters.
 */
package pl.draribex.mobile.domain;

public final class Options {
    private final boolean enabled;

    private final boolean visible;

    public Options(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}

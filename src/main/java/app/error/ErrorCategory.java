/*
 * Enumerates error categories, each tagged with a fixed integer base.
 */
package app.error;

public enum ErrorCategory {
    NETWORK(1),
    MEDIA(2),
    PLAYLIST(3),
    MANIFEST(4),
    STREAMING(5),
    DRM(6),
    PLAYER(7),
    STORAGE(8),
    OTHER(9);

    /**
     * Bases run 1 through 9, matching declaration order.
     */
    private final int base;

    private ErrorCategory(int base) {
        this.base = base;
    }

    public final int getBase() {
        return this.base;
    }
}

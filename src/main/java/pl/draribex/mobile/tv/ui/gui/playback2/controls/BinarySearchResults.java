/*
 * Turns a binary search result into an index. A negative result -(p+1) becomes p, so -3 gives 2,
 * and non-negative results pass through unchanged.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls;

public abstract class BinarySearchResults {

    private static final int decodeInsertionPoint(int i) {
        return i < 0 ? -i - 1 : i;
    }

    public static final int insertionPoint(int i) {
        return decodeInsertionPoint(i);
    }
}

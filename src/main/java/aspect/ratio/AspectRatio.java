/*
 * Immutable width and height pair, stored exactly as given with no reduction to lowest terms.
 */
package aspect.ratio;

public final class AspectRatio {

    private final int width;

    private final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}

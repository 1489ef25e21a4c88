/*
 * Supplies a fixed catalogue of six width-height pairs with 1:1 as the fallback, and delegates
 * find to the shared exact-match helper.
 */
package aspect.ratio;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DefaultCatalogProvider implements CatalogProvider {
    @Override
    public AspectRatio getDefault() {
        return new AspectRatio(1, 1);
    }

    @Override
    public AspectRatio find(int width, int height) {
        return CatalogProvider.AspectRatioProviderUtils.findMatching(this, width, height);
    }

    @Override
    public List getRatios() {
        // Builds a new list of new instances on each call; find(16, 9) returns the 16:9 entry,
        // while find(2, 1) returns a fresh 1:1 from getDefault.
        return CollectionsKt.listOf(new AspectRatio[]{
                new AspectRatio(1, 1),
                new AspectRatio(3, 4),
                new AspectRatio(4, 3),
                new AspectRatio(16, 9),
                new AspectRatio(9, 16),
                new AspectRatio(21, 9)});
    }
}

package pl.draribex.mobile.domain.interactor.ixdador.product.live;

import androidx.appcompat.app.r_2;

import java.util.Comparator;

/**
 * Ignores both elements' values and always returns the result of compareLives called with two
 * nulls.
 */
public final class LiveProductComparator implements Comparator {
    @Override
    public int compare(final Object first, final Object second) {
        // Applied to each argument before the comparison, whatever order the caller passes them
        // in.
        r_2.a(first);
        r_2.a(second);
        return LiveTrackingUseCase.compareLives(null, null);
    }
}

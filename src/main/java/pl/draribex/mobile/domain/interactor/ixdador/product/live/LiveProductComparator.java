/*
 * Adapts LiveTrackingUseCase.compareLives to the raw Comparator interface so that live items can
 * be sorted.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live;

import episode.LiveItem;

import java.util.Comparator;

/**
 * Orders two live items through compareLives.
 */
public final class LiveProductComparator implements Comparator {
    @Override
    public int compare(final Object first, final Object second) {
        // Any argument that is not a LiveItem throws ClassCastException.
        return LiveTrackingUseCase.compareLives((LiveItem) first, (LiveItem) second);
    }
}

/*
 * View ids inside a card that the card modifiers bind by id, for example title in withTitle, image
 * in withChannelInfo and liveIndicator in withLiveBadge.
 */
package pl.galverex.androidtv.catalog.core.card;

import pl.galverex.androidtv.catalog.R;

/**
 * View ids inside a catalog card.
 */
public abstract class CatalogCardIds {
    public static final int badge = R.id.badge;
    public static final int duration = R.id.duration;
    public static final int image = R.id.image;
    public static final int label = R.id.label;
    public static final int liveIndicator = R.id.live_indicator;
    public static final int progress = R.id.progress;
    public static final int title = R.id.title;
}

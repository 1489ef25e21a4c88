/*
 * Exposes seven resource ids copied from ResourceIds through getters on one shared instance, plus
 * card ids taken straight from R as public constants and one method. Each getter returns a static
 * field fixed when the class loads, so calls in any order give the same values.
 */
package pl.galverex.androidtv.catalog.core.card;

import pl.galverex.androidtv.catalog.R;
import pl.galverex.androidtv.catalog.ResourceIds;

public final class CardIds {
    /**
     * Sole instance; the private constructor allows no others.
     */
    public static final CardIds INSTANCE = new CardIds();
    private static final int ID_2131428165 = ResourceIds.ID_2131428165;
    private static final int ID_2131428013 = ResourceIds.ID_2131428013;
    private static final int ID_2131427470 = ResourceIds.ID_2131427470;
    private static final int ID_2131427922 = ResourceIds.ID_2131427922;
    private static final int ID_2131428467 = ResourceIds.ID_2131428467;
    private static final int ID_2131428480 = ResourceIds.ID_2131428480;
    private static final int ID_2131427607 = ResourceIds.ID_2131427607;

    private CardIds() {
    }

    public final int getId2131427470() {
        return ID_2131427470;
    }

    public final int getId2131427607() {
        return ID_2131427607;
    }

    public final int getId2131427922() {
        return ID_2131427922;
    }

    public final int getId2131428013() {
        return ID_2131428013;
    }

    public final int getId2131428165() {
        return ID_2131428165;
    }

    public final int getId2131428467() {
        return ID_2131428467;
    }

    public final int getId2131428480() {
        return ID_2131428480;
    }

    // Symbolic ids that the code uses by name; they point at R.
    public static final int CARD_SHAPE = R.id.card_shape;
    /**
     * Public names differ from their R entries: CHIP_GROUP holds chip_card_chips, IMAGES holds
     * shimmer_image and VISIBILITY holds chip_card_progress, which is an id rather than a
     * visibility state.
     */
    public static final int CHIP_GROUP = R.id.chip_card_chips;
    public static final int IMAGES = R.id.shimmer_image;
    public static final int VISIBILITY = R.id.chip_card_progress;
    public static int progress() {
        return R.id.progress;
    }
}

/*
 * Exposes four resource ids, copied from ResourceIds into private constants when the class loads,
 * through getters on one shared instance, plus a title id read from R. The getters only return
 * static fields, so the instance holds no state of its own.
 */
package pl.galverex.androidtv.catalog.core.card;

import pl.galverex.androidtv.catalog.R;
import pl.galverex.androidtv.catalog.ResourceIds;

public final class CardBadgeIds {
    /**
     * Sole instance, since the constructor is private.
     */
    public static final CardBadgeIds INSTANCE = new CardBadgeIds();
    private static final int ID_2131428677 = ResourceIds.ID_2131428677;
    private static final int ID_2131428725 = ResourceIds.ID_2131428725;
    private static final int ID_2131428208 = ResourceIds.ID_2131428208;
    private static final int ID_2131428632 = ResourceIds.ID_2131428632;

    private CardBadgeIds() {
    }

    public final int getId2131428208() {
        return ID_2131428208;
    }

    public final int getId2131428632() {
        return ID_2131428632;
    }

    public final int getId2131428677() {
        return ID_2131428677;
    }

    public final int getId2131428725() {
        return ID_2131428725;
    }

    // Symbolic ids that the code uses by name; they point at R.
    public static final int title = R.id.title;
}

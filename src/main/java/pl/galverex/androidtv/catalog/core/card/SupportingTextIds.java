/*
 * title is R.id.title, the same id as CatalogCardIds.title. A search by id from a card root
 * holding both blocks may find either view.
 */
package pl.galverex.androidtv.catalog.core.card;

import pl.galverex.androidtv.catalog.R;

/**
 * View ids of a card supporting-text block.
 */
public abstract class SupportingTextIds {
    public static final int meta = R.id.meta;
    public static final int startImage = R.id.start_image;
    public static final int supportingTextRoot = R.id.supporting_text_root;
    public static final int title = R.id.title;
}

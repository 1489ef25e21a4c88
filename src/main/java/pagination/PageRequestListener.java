/*
 * Callback that requests a page of a section by offset and limit, with optional filters, sorting,
 * refresh and preview settings.
 */
package pagination;

import app.catalog.models.PreviewType;

import app.catalog.util.AbstractSortingType;

public interface PageRequestListener {
   void onPageRequested(int sectionId, int offset, int limit, Integer categoryId, Integer genreId, String keyword, AbstractSortingType sortingType, boolean refresh, PreviewType previewType);
}

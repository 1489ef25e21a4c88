/*
 * Builds a catalog item model of type VOD for one channel id. The id is passed as the second
 * superclass argument, and every other field gets a fixed empty, zero, null or constant value.
 */
package pagination;

import app.catalog.models.CatalogItemType;
import app.catalog.models.CatalogItemUiModel2;
import app.catalog.models.PaidProductInfo;
import app.catalog.models.PreviewType;

import app.filters.MovieFilter;

import app.catalog.model.ImageUiModelFactory;

public final class VodPlaybackConfig extends CatalogItemUiModel2 {
   public VodPlaybackConfig(int channelId) {
      super(0, channelId, CatalogItemType.VOD, null, ImageUiModelFactory.Companion.empty(), 0, false, 0, "", "", MovieFilter.Companion.empty(), PaidProductInfo.Companion.empty(), null, null, Integer.valueOf(0), false, null, 1, 1, PreviewType.NONE, true, null, null, null);
   }
}

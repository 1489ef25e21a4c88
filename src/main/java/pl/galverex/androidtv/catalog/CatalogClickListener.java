/*
 * Listener with one banner-button callback that takes a tile item and optional preview parameters.
 * DefaultImpls lets callers leave out the parameters: its static helper substitutes null and then
 * calls the interface method on the listener passed in. The helper rejects any non-null last
 * argument.
 */
package pl.galverex.androidtv.catalog;

import app.catalog.models.CatalogTileItem;

import app.cardview.VideoPreviewParams;

public interface CatalogClickListener {

    abstract class DefaultImpls {
        // Applies the default value of the second argument when its bit is set in the mask.
        public static void onClickBannerButton$default(CatalogClickListener catalogClickListener, CatalogTileItem catalogTileItem, VideoPreviewParams videoPreviewParams, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onClickBannerButton");
            }
            // Mask 2 replaces videoPreviewParams with null even when one was passed; mask 0 keeps
            // it.
            if ((mask & 2) != 0) {
                videoPreviewParams = null;
            }
            catalogClickListener.onClickBannerButton(catalogTileItem, videoPreviewParams);
        }
    }

    void onClickBannerButton(CatalogTileItem catalogTileItem, VideoPreviewParams videoPreviewParams);
}

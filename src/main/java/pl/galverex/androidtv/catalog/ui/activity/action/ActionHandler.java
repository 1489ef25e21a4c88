/*
 * Declares click handling for catalog items and access to an optional preview view, and
 * DefaultImpls supplies static helpers built only on those two methods. The preview helpers call
 * getPreviewView on every use and do nothing, or return null, when it gives null.
 */
package pl.galverex.androidtv.catalog.ui.activity.action;

import androidx.activity.result.ActivityResultLauncher;

import app.catalog.models.CatalogItemUiModel2;
import app.catalog.models.ItemContext;
import app.cardview.PreviewView;
import app.cardview.VideoPreviewParams;

public interface ActionHandler {
    void clickItem(CatalogItemUiModel2 item, VideoPreviewParams videoPreviewParams, ItemContext itemContext, boolean longClick, ActivityResultLauncher resultLauncher);

    PreviewView getPreviewView();

    // Default argument and default method helpers.
    public abstract class DefaultImpls {
        /**
         * Bits 2, 4 and 16 of mask replace videoPreviewParams, itemContext and resultLauncher with
         * null, while item and longClick always pass through; mask 6 nulls only the params and the
         * context. A non-null obj throws.
         */
        public static void clickItem$default(ActionHandler actionHandler, CatalogItemUiModel2 item, VideoPreviewParams videoPreviewParams, ItemContext itemContext, boolean longClick, ActivityResultLauncher resultLauncher, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickItem");
            }
            actionHandler.clickItem(item, (mask & 2) != 0 ? null : videoPreviewParams, (mask & 4) != 0 ? null : itemContext, longClick, (mask & 16) != 0 ? null : resultLauncher);
        }

        /**
         * Hides the preview with argument true.
         */
        public static void hidePreview(ActionHandler actionHandler) {
            PreviewView previewView = actionHandler.getPreviewView();
            if (previewView != null) {
                previewView.hide(true);
            }
        }

        public static VideoPreviewParams getPreviewParams(ActionHandler actionHandler, int index) {
            PreviewView previewView = actionHandler.getPreviewView();
            if (previewView != null) {
                return previewView.previewParamsFor(index);
            }
            return null;
        }
    }
}

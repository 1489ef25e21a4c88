package app.catalog.model2;

import java.util.List;

import video.VideoPreview;

public interface SearchParams {
   boolean isEnabled();

   String getQuery();

   int getPage();

   int getPageSize();

   Boolean getFlag();

   /**
    * Returns a preview type, not a SortOrder, so callers must map between the two.
    */
   VideoPreview.VideoPreviewType getSort();

   List getItems();
}

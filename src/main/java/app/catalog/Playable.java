package app.catalog;

import java.util.List;

import app.catalog2.CatalogSection;

import app.menu.Category;
import app.menu.Deeplink;
import app.menu.MediaType;

import app.model.episode.MediaItem;

import pl.draribex.mobile.domain.model.player.PlaybackType;

/**
 * A MediaItem with catalog fields. The list getters use raw List, so element types are unchecked
 * at compile time.
 */
public interface Playable extends MediaItem {
    String getTitle();
    String getSubtitle();
    String getId();
    String getSlug();
    String getCoverUrl();
    String getDescription();
    /**
     * Forwards to MediaItem.DefaultImpls so Java code can reuse the default conversions.
     */
    abstract class MediaItemConverters {
        public static MediaType toCatalogItem(Playable item) {
            return MediaItem.DefaultImpls.toCatalogItem(item);
        }
        public static PlaybackType toPlayerMedia(Playable item) {
            return MediaItem.DefaultImpls.toPlayerMedia(item);
        }
    }


    int getAgeRating();
    List getCategories();
    List getTags();
    List getImages();
    String getUrl();
    Deeplink getContentType();
    Category getProvider();

    CatalogSection.PlaybackState getPlaybackState();
    List getCredits();
    List getLinks();
    List getCast();
}

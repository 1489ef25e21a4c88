package app.catalog;

import java.util.List;
import java.util.Map;

import app.menu.Category;

/**
 * Adds playback and related-content getters to Playable. The overrides below redeclare inherited
 * getters with the same return types and add no behaviour.
 */
public interface ContentItem extends Playable {
    List getRelated();
    List getEpisodes();
    boolean isLive();
    boolean isPlayable();
    String getStreamUrl();
    List getTrailers();
    List getSubtitles();
    List getAudioTracks();
    Map getMetadata();
    int getDuration();

    @Override
    String getId();

    @Override
    String getTitle();

    @Override
    List getCategories();

    @Override
    List getTags();

    @Override
    int getAgeRating();

    @Override
    List getImages();

    @Override
    String getDescription();

    @Override
    List getCredits();

    @Override
    String getSubtitle();

    @Override
    String getSlug();

    @Override
    Category getProvider();
}

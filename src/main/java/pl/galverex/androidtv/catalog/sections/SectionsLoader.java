package pl.galverex.androidtv.catalog.sections;

import java.util.List;

import io.reactivex.Single;

import org.threeten.bp.ZonedDateTime;

/**
 * Loads a section for the given list at the given timestamp and returns the result asynchronously
 * as a Single.
 */
public interface SectionsLoader {
    Single loadSection(List list, ZonedDateTime timestamp);
}

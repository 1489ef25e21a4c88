package pl.galverex.androidtv.catalog.sections;

import java.util.List;

import wa.u_2;

import time.Timestamp;

/**
 * Loads a section for the given list at the given timestamp and returns the result asynchronously
 * as a u_2.
 */
public interface SectionsLoader {
    u_2 loadSection(List list, Timestamp timestamp);
}

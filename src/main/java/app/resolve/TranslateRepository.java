package app.resolve;

import wa.Completable;

/**
 * The result of resolving is reported through the returned Completable.
 */
public interface TranslateRepository {
    Completable resolve(String resource);
}

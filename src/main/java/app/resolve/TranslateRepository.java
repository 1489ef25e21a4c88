/*
 * Asynchronous contract whose resolve completes or errors without producing a value.
 */
package app.resolve;

import io.reactivex.Completable;

public interface TranslateRepository {
    Completable resolve(String resource);
}

/*
 * Starts fetching translations for a language code from the repository and returns that
 * Completable, subscribed on the IO scheduler.
 */
package app.language

import io.reactivex.schedulers.Schedulers
import pl.draribex.mobile.domain.Logger
import io.reactivex.Completable
import app.resolve.TranslateRepository

class FetchI18NByLanguageUseCase(
    private val translateRepo: TranslateRepository,
    private val logger: Logger
) {
    fun fetchTranslations(iso3Language: String): Completable {
        return translateRepo.resolve(iso3Language)
            .subscribeOn(Schedulers.io())
    }
}

/*
 * Passes language settings through to LanguageDao. The interface language is observed through the
 * DAO's subject, and values are delivered on the computation scheduler. The audio and subtitle
 * setters return Completables that write only when subscribed, while the getters read
 * synchronously.
 */
package pl.draribex.mobile.data.source.ixdador

import logging.Logger
import menu.LanguageRepository
import pl.draribex.mobile.data.source.ixdador.db.dao.LanguageDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class LanguageRepoImpl(private val languageDao: LanguageDao) : LanguageRepository {

    override fun observeLanguage(): Observable<String> {
        return languageDao.currentLanguageSubject.observeOn(Schedulers.computation())
    }

    override fun getCurrentLang(): String {
        // The DAO is read twice, once for the log and once for the return value.
        Logger.log("Current lang " + languageDao.getCurrentLanguage())
        return languageDao.getCurrentLanguage()
    }

    override fun changeCurrentLanguage(newLanguage: String) {
        languageDao.setCurrentLanguage(newLanguage)
    }

    override fun setAudioLang(audioLang: String): Completable {
        // The write is deferred until subscription and runs on the subscriber's thread, since no
        // scheduler is set.
        return Completable.fromAction { languageDao.setAudioLanguage(audioLang) }
    }

    fun getAudioLang(): String {
        return languageDao.getAudioLanguage()
    }

    override fun setSubtitlesLang(subtitlesLang: String): Completable {
        return Completable.fromAction { languageDao.setSubtitlesLanguage(subtitlesLang) }
    }

    fun getSubtitlesLang(): String {
        return languageDao.getSubtitlesLanguage()
    }
}

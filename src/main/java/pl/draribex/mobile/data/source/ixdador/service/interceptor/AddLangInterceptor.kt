/*
 * Appends a lang query parameter holding the stored current language to each request. When that
 * language is empty, the request passes through untouched.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.mobile.data.source.ixdador.db.dao.LanguageDao

/**
 * Add lang param to url if we have a current language.
 */
class AddLangInterceptor(private val languageDao: LanguageDao) : Interceptor,
    AddOrReplaceQueryParamInterceptorDelegate {

    override fun intercept(chain: Interceptor.Chain): Response {
        Logger.log("Add language interceptor: " + languageDao.getCurrentLanguage())

        // getCurrentLanguage is called separately for the log, the check and the value, so it runs
        // up to three times per request.
        return if (languageDao.getCurrentLanguage().isNotEmpty())
            chain.proceed(chain.addOrReplaceQueryParam("lang", languageDao.getCurrentLanguage()))
        else
            chain.proceed(chain.request())
    }
}

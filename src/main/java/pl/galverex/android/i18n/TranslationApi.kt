package pl.galverex.android.i18n

import vl.f_2
import vl.s_2
import io.reactivex.Single

interface TranslationApi {
    @f_2("translations/{lang}")
    fun getTranslations(@s_2("lang") lang: String): Single<Map<String, String>>
}

package pl.galverex.android.i18n

import vl.f_2
import vl.s_2
import wa.u_2

interface TranslationApi {
    @f_2("translations/{lang}")
    fun getTranslations(@s_2("lang") lang: String): u_2<Map<String, String>>
}

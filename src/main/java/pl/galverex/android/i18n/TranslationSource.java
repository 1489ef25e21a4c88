/*
 * Interface for translations: an RxJava Completable fetch taking a string and a flag, a load
 * taking a Kotlin Continuation, and a varargs translate. DefaultImpls holds a static helper that
 * fills in the flag's default before delegating to the instance.
 */
package pl.galverex.android.i18n;

import kotlin.coroutines.Continuation;
import io.reactivex.Completable;

public interface TranslationSource {

    abstract class DefaultImpls {
        // Applies the default value of the second argument when its bit is set in the mask.
        public static Completable fetchTranslations$default(TranslationSource translationSource, String str, boolean flag, int mask, Object handler) {
            // Any non-null last argument throws before the mask is read.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchTranslations");
            }
            // Mask 2 forces flag to true whatever was passed; mask 0 keeps the caller's value.
            if ((mask & 2) != 0) {
                flag = true;
            }
            return translationSource.fetchTranslations(str, flag);
        }
    }

    Completable fetchTranslations(String str, boolean flag);

    Object loadTranslations(Continuation continuation);

    String translate(String str, String... args);
}

/*
 * Connects Moshi to Retrofit. For each body type Retrofit asks about, it looks up a Moshi adapter
 * for that type and its JsonQualifier annotations, applies the enabled adapter modes, and wraps
 * the adapter in a request or response converter. The three mode flags are fixed at construction
 * and read by both converter methods, and create sets all of them to false.
 */
package app.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MoshiConverterFactory extends Converter.Factory {
    private final Moshi moshi;
    private final boolean lenient;
    private final boolean failOnUnknown;
    private final boolean serializeNulls;

    private MoshiConverterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown, boolean serializeNulls) {
        this.moshi = moshi;
        this.lenient = lenient;
        this.failOnUnknown = failOnUnknown;
        this.serializeNulls = serializeNulls;
    }

    /** Returns a new instance to convert using {@code moshi}. */
    public static MoshiConverterFactory create(Moshi moshi) {
        // Rejecting null here makes a missing Moshi fail when the factory is built, rather than at
        // the first converter lookup.
        if (moshi == null) throw new NullPointerException("moshi == null");
        return new MoshiConverterFactory(moshi, /* lenient= */false, /* failOnUnknown= */false, false);
    }

    /**
     * Keeps only annotations whose own type is annotated with JsonQualifier, so a parameter
     * carrying Retrofit's Body plus one qualifier yields a set holding just that qualifier.
     */
    private static Set<? extends Annotation> qualifiersOf(
            Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                // The set is created only once a qualifier turns up, so an empty array, or one
                // with no qualifiers, returns the shared empty set.
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null
                ? Collections.unmodifiableSet(result)
                : Collections.<Annotation>emptySet();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        JsonAdapter<Object> adapter =
                moshi.adapter(type, qualifiersOf(parameterAnnotations));
        // Each mode call returns a new adapter, so the result must be reassigned; the response
        // path applies the same modes in the same order.
        if (lenient) {
            adapter = adapter.lenient();
        }
        if (failOnUnknown) {
            adapter = adapter.failOnUnknown();
        }
        if (serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        return new MoshiRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Qualifiers come from the method annotations here, while the request side takes them from
        // the parameter annotations.
        JsonAdapter<Object> adapter = moshi.adapter(type, qualifiersOf(annotations));
        if (lenient) {
            adapter = adapter.lenient();
        }
        if (failOnUnknown) {
            adapter = adapter.failOnUnknown();
        }
        if (serializeNulls) {
            adapter = adapter.serializeNulls();
        }
        return new MoshiResponseBodyConverter<>(adapter);
    }
}

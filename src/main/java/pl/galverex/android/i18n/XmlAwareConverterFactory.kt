package pl.galverex.android.i18n

import android.util.Xml
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import tl.a_2
import td.h2_2
import java.lang.reflect.Type

private class XmlAwareConverterFactory(
    private val delegate: a_2
) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Any matching method annotation sends the response to the alternate converter. All other
        // responses go to the delegate.
        annotations.forEach {
            if (it is Xml) {
                return ul.a_2.f(h2_2(sd.a_2())).responseBodyConverter(type, annotations, retrofit)
            }
        }
        return delegate.responseBodyConverter(type, annotations, retrofit)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Requests are never routed by annotation, so only responses are parsed differently.
        return delegate.requestBodyConverter(
            type,
            parameterAnnotations,
            methodAnnotations,
            retrofit
        )
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // String conversion always goes to the delegate.
        return delegate.stringConverter(type, annotations, retrofit)
    }
}

/*
 * Chooses a Retrofit body converter per call: responses whose method carries the Xml annotation
 * are parsed with Simple XML, everything else goes to the wrapped Moshi factory. Request bodies
 * and string conversions are always delegated to Moshi.
 */
package pl.galverex.android.i18n

import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import pl.draribex.mobile.data.source.ixdador.service.annotations.Xml
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.lang.reflect.Type

internal class XmlAwareConverterFactory(
    private val delegate: MoshiConverterFactory
) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Stops at the first Xml annotation; a fresh Persister with AnnotationStrategy is built
        // for that converter, so Simple XML's converter annotations on the model classes are
        // honoured.
        annotations.forEach {
            if (it is Xml) {
                return SimpleXmlConverterFactory.create(Persister(AnnotationStrategy())).responseBodyConverter(type, annotations, retrofit)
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
        // Requests are never sent as XML, even for methods marked Xml.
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
        return delegate.stringConverter(type, annotations, retrofit)
    }
}

/*
 * Routes Retrofit's body conversion per service method. Responses of methods carrying the Xml
 * annotation are parsed by Simple XML. Every other response, every request body and every string
 * parameter goes to the wrapped Moshi factory, so an Xml method still sends JSON.
 */
package pl.draribex.mobile.app.di.network

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import pl.draribex.mobile.data.source.ixdador.service.annotations.Xml
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Delegates to Moshi, except for responses of methods annotated with [Xml],
 * which are parsed with an XML converter.
 */
class MoshiOrXmlConverterFactory(private val moshiConverterFactory: MoshiConverterFactory) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        // Request bodies ignore Xml entirely, so the outgoing body is JSON even on XML methods.
        return moshiConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>,
        retrofit: Retrofit?,
    ): Converter<ResponseBody, *>? {
        // The first Xml annotation found decides the case, and any later annotations are not
        // checked.
        for (annotation in annotations) {
            if (annotation is Xml)
                // A new SimpleXml factory and Persister are built on each lookup;
                // AnnotationStrategy lets Simple XML honour converter annotations on the model
                // classes.
                return SimpleXmlConverterFactory.create(Persister(AnnotationStrategy()))
                    .responseBodyConverter(type, annotations, retrofit)
        }
        // Without Xml, Moshi handles the response type and may return null if it cannot.
        return moshiConverterFactory.responseBodyConverter(type, annotations, retrofit)
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, String>? {
        return moshiConverterFactory.stringConverter(type, annotations, retrofit)
    }
}

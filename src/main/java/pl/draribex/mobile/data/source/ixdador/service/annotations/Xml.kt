package pl.draribex.mobile.data.source.ixdador.service.annotations

/**
 * Indicates that function receives xml from API and then is parsed.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@Suppress("EmptyClassBlock")
annotation class Xml

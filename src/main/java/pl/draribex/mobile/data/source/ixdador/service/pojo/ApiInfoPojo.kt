package pl.draribex.mobile.data.source.ixdador.service.pojo

/**
 * Every field is nullable and defaults to null, so any key absent from the response stays null;
 * callers must handle that.
 */
internal class ApiInfoPojo {
    /**
     * Nested object holding the version string plus its numeric major and minor parts.
     */
    internal val version: ApiVersionPojo? = null
    internal val defaultLanguage: String? = null
    internal val defaultTenant: String? = null
    internal val languages: List<String>? = null
    internal val logoLocation: String? = null
    internal val maxProfilesCount: Int? = null
    internal val msisdnCountryPrefix: String? = null
    internal val resourcesUrl: String? = null
    internal val sectionElementsLimit: Int? = null
    internal val tvodVerificationMethod: String? = null
    internal val maxProfileNameLength: Int? = null
    internal val badge: BadgePojo? = null
    internal val cmp: CmpPojo? = null
}

/*
 * Holds API configuration values, every one nullable and defaulting to null, so any field absent
 * from the source stays null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

class ApiInfoPojo {
    /**
     * Nested object with a version string and its separate major and minor numbers.
     */
    internal var version: ApiVersionPojo? = null
    internal var defaultLanguage: String? = null
    internal var defaultTenant: String? = null
    internal var languages: List<String>? = null
    internal var logoLocation: String? = null
    internal var maxProfilesCount: Int? = null
    internal var msisdnCountryPrefix: String? = null
    internal var resourcesUrl: String? = null
    internal var sectionElementsLimit: Int? = null
    internal var tvodVerificationMethod: String? = null
    internal var maxProfileNameLength: Int? = null
    /**
     * Nested day-count limits held as Longs.
     */
    internal var badge: BadgePojo? = null
    /**
     * Nested settings: active flag, tenant uid and info URL.
     */
    internal var cmp: CmpPojo? = null
}

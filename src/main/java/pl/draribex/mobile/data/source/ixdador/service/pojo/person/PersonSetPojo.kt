/*
 * Groups people by role. Each list starts null and stays null when its role is missing.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.person

import com.squareup.moshi.Json

class PersonSetPojo {
    /**
     * Moshi fills each list from the upper-case JSON key named here, not from the property name.
     */
    @Json(name = "ACTOR")
    internal var actors: List<PersonPojo>? = null

    @Json(name = "COMPOSER")
    internal var composers: List<PersonPojo>? = null

    @Json(name = "DIRECTOR")
    internal var directors: List<PersonPojo>? = null

    @Json(name = "PRESENTER")
    internal var presenters: List<PersonPojo>? = null

    @Json(name = "PRODUCER")
    internal var producers: List<PersonPojo>? = null

    @Json(name = "SCRIPTWRITER")
    internal var scriptwriters: List<PersonPojo>? = null
}

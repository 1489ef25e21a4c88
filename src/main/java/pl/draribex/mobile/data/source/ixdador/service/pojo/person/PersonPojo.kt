/*
 * Moshi-bound holder with one nullable field, left null when the key is missing.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.person

import com.squareup.moshi.Json

/**
 * A person in the credits of an item (actor, director, ...).
 */
class PersonPojo {
    @Json(name = "name") var name: String? = null
}

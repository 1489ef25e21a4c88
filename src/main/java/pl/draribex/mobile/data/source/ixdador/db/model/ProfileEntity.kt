/*
 * Holds one profile's stored fields as a mutable data class record.
 */
package pl.draribex.mobile.data.source.ixdador.db.model

data class ProfileEntity(
    var id: Int,
    var name: String,
    var uid: String,
    var color: String,
    var token: String,
    var avatarUri: String,
    var avatarId: Int,
    var kids: Boolean,
    var createdAt: String,
    var parentalControl: Boolean,
    var securedAccess: Boolean,
    var rating: Int
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it; it starts at zero.
     */
    var subscriberDetailsId = 0
}

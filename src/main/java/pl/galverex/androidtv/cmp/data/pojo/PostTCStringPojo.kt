/*
 * Pairs a device UUID with a tcstring in one immutable payload whose fields are both non-null.
 */
package pl.galverex.androidtv.cmp.data.pojo

data class PostTCStringPojo(
    val deviceUuid: String,
    val tcstring: String
)

/*
 * Wraps a single, non-null platform type in the name field.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import pl.draribex.mobile.data.source.ixdador.service.pojo.platform.PlatformTypePojo

data class PlatformPojo(
    var name: PlatformTypePojo
)

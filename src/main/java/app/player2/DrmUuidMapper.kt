/*
 * Translates the library's DRM scheme enum into the ExoPlayer UUID for that scheme.
 */
package app.player2

import com.google.android.exoplayer2.C
import com.ixdador.player.lib.DataSourceDescription
import java.util.UUID

internal object DrmUuidMapper {
    /**
     * Exhaustive without else, so any new scheme value must be mapped here.
     */
    fun drmUuid(drmScheme: DataSourceDescription.DrmScheme): UUID = when (drmScheme) {
        DataSourceDescription.DrmScheme.WIDEVINE -> C.WIDEVINE_UUID
        DataSourceDescription.DrmScheme.CLEARKEY -> C.CLEARKEY_UUID
    }
}

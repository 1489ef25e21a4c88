/*
 * Enumerates stream formats, with separate HEVC constants for DASH, HLS and SS.
 */
package pl.draribex.mobile.domain.model.player;

public enum StreamFormat {
    DASH, DASH_HEVC, HLS, HLS_HEVC, MP4, SS, SS_HEVC
}

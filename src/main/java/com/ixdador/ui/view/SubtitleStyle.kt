package com.ixdador.ui.view

import android.graphics.Typeface

/**
 * How subtitles look: text, background and window colours, the text edge (one of the
 * CaptionStyleCompat EDGE_TYPE_ values) with its colour, and the typeface (null for the default).
 */
data class SubtitleStyle(
    val foregroundColor: Int,
    val backgroundColor: Int,
    val windowColor: Int,
    val edgeType: Int,
    val edgeColor: Int,
    val typeface: Typeface?
)

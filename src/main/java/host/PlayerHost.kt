package host

import com.google.android.exoplayer2.ui.AdViewProvider

/**
 * The screen that hosts the player: it gives the player the view group that ads are laid out in.
 */
interface PlayerHost : AdViewProvider

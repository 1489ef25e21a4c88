/*
 * Abstract base for playback fragments; it adds nothing to BaseFragment.
 */
package pl.draribex.mobile.tv.ui.gui.playback2

import pl.draribex.mobile.tv.ui.BaseFragment

abstract class BasePlaybackFragment : BaseFragment(){}

/*
 * Groups a fragment with its tag and a Navigator.Direction value.
 */
package app.panel

import androidx.fragment.app.Fragment

data class PanelFragmentData(val direction: Navigator.Direction, val fragment: Fragment, val tag: String) {

}

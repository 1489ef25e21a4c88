package pl.galverex.androidtv.cmp.ui

import android.text.method.LinkMovementMethod

/**
 * Movement method of the CMP list rows: on a TV the D-pad moves the selection between the links of
 * the text, the center key clicks the selected link, and the text scrolls where no link is left.
 */
class CmpLinkMovementMethod : LinkMovementMethod()

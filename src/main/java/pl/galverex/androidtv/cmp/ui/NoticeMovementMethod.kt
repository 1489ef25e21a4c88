package pl.galverex.androidtv.cmp.ui

import android.text.method.LinkMovementMethod

/**
 * Movement method of the consent notice: the D-pad walks the notice's links (vendors, custom
 * vendors, settings and plain links) and the center key clicks the selected one.
 */
class NoticeMovementMethod : LinkMovementMethod()

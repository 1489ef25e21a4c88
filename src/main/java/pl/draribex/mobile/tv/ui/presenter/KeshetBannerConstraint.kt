package pl.draribex.mobile.tv.ui.presenter

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** Root layout of the hero banner (hero_banner), which HeroBannerBinding binds. */
class KeshetBannerConstraint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs)

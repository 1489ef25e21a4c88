/*
 * A card view that inflates circle_avatar into itself when constructed and exposes its
 * avatarImageView. resetElevation flattens the card.
 */
package pl.draribex.mobile.tv.ui.profile.avatar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.R
import com.google.android.material.card.MaterialCardView

class CircleAvatarView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    init {
        inflate(context, R.layout.circle_avatar, this)
    }

    fun resetElevation() {
        cardElevation = 0F
    }

    fun getImageView(): AppCompatImageView {
        return findViewById(R.id.avatarImageView)
    }
}

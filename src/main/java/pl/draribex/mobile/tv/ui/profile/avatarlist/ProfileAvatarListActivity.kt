/*
 * An activity whose only behavior is setting profile_avatar_list as its content view.
 */
package pl.draribex.mobile.tv.ui.profile.avatarlist

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.R

class ProfileAvatarListActivity : FragmentActivity() {

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_avatar_list)
    }
}

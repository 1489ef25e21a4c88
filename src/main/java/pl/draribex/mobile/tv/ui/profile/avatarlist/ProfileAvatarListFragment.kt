/*
 * Shows avatars in a three-column grid and returns the pick to the calling activity. The view
 * model's avatar list is observed, and a NoAvatarProfileItem is placed in front. Picking an avatar
 * finishes with RESULT_OK and the model under "AVATAR_RESULT". The no-avatar cell finishes with
 * RESULT_OK and no extra.
 */
package pl.draribex.mobile.tv.ui.profile.avatarlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.catalog.ui.BaseGridFragment
import ui.detail.ProfileAvatarUiModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.mobile.tv.ui.gui.profile.selectAvatar.SelectAvatarViewModel
import profile.presenters.NoAvatarProfileItem
import profile.presenters.NoAvatarProfilePresenter
import profile.presenters.ProfileAvatarPresenter
import tv.grid.spacing.GridSpacingDecoration

class ProfileAvatarListFragment : BaseGridFragment() {

    companion object {
    }

    private lateinit var viewModel: SelectAvatarViewModel

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingDecoration(R.dimen.edge, R.dimen.gap)
    }

    override fun getPadding() = BaseGridFragment.Padding(0, 0, 0, 0)

    override fun createRowPresenter(): PresenterSelector {
        return ClassPresenterSelector().apply {
            addClassPresenter(ProfileAvatarUiModel::class.java, ProfileAvatarPresenter(object : ProfileAvatarPresenter.OnAvatarClickListener {
                override fun onAvatarClick(profile: ProfileAvatarUiModel) {
                    val intent = Intent()
                    intent.putExtra("AVATAR_RESULT", profile.model)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            }))

            addClassPresenter(
                NoAvatarProfileItem::class.java,
                NoAvatarProfilePresenter(object : NoAvatarProfilePresenter.OnNoAvatarClickListener {
                    override fun onClick() {
                        val intent = Intent()
                        // RESULT_OK with no extra separates "no avatar" from the close button,
                        // which finishes with the default RESULT_CANCELED.
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        requireActivity().finish()
                    }
                })
            )
        }
    }

    override fun getNumColumns() = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        return DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_profile_avatar_list,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViewModel must run first because observeAvatars reads the lateinit viewModel, which
        // throws UninitializedPropertyAccessException if unset.
        initViewModel()
        observeAvatars()
        setupCloseButton()
    }

    private fun initViewModel() {
        // Koin builds the view model for this fragment with the parameters 0 and 0.
        viewModel = getViewModel<SelectAvatarViewModel>(parameters = { parametersOf(0, 0) })
    }

    private fun observeAvatars() {
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed. Each
        // emission replaces the whole grid.
        viewModel.avatarsLiveData.observe(viewLifecycleOwner) { avatarList ->
            setItems(avatarList.prependAddItem())
        }
    }

    private fun setupCloseButton() {
        // If the layout has no closeButton, no listener is set.
        view?.findViewById<View>(R.id.closeButton)?.run {
            setOnClickListener { requireActivity().finish() }
        }
    }

    /**
     * Works on a copy, so [a, b] becomes [NoAvatarProfileItem, a, b], and an empty list yields
     * only the no-avatar cell.
     */
    private fun List<Any>.prependAddItem(): List<Any> {
        return toMutableList().apply {
            add(0, NoAvatarProfileItem())
        }
    }
}

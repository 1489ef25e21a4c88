/*
 * A screen that shows a one-time login code and the watch-on-TV URL. onCreate binds the layout,
 * shows the URL, wires the generate button and observes the ViewModel, and progress stays visible
 * until a code arrives. Because the ViewModel starts in CODE, the first state delivery starts the
 * login flow, and the button restarts it. SUCCESS closes the screen and ERROR shows a modal
 * message. The binding is valid only between onCreate and onDestroy.
 */
package pl.draribex.mobile.tv.ui.gui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding.LoginCodeActivityBinding
import app.dialog.SingleEventLiveData
import app.ids.LayoutIds
import app.menu.OtCode
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.BaseActivity
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogFragment2
import pl.draribex.mobile.tv.utils.setDebouncedClickListener
import pl.draribex.mobile.tv.utils.setVisible
import logging.Logger

class LoginWithCodeActivity : BaseActivity() {

    private val viewModel2: LoginViewModel by viewModel()

    private var _binding: LoginCodeActivityBinding? = null
    /**
     * Throws if used before onCreate or after onDestroy.
     */
    private val binding get() = _binding!!

    /**
     * Returns the ViewModel's event stream to the base activity.
     */
    override fun getPlaybackState(): SingleEventLiveData<Throwable> = viewModel2.liveEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DataBindingUtil.setContentView<LoginCodeActivityBinding>(this, LayoutIds.loginWithCode)

        setupViews()
        observeState()
        // Progress is hidden by showCode once loginResults delivers a code.
        showProgress()
    }

    override fun onDestroy() {
        // Drops the binding so no views are held after destruction.
        _binding = null
        super.onDestroy()
    }

    private fun hideProgress() {
        binding.codeProgress.setVisible(false)
    }

    private fun showProgress() {
        binding.codeProgress.setVisible(true)
    }

    private fun setupGenerateButton() {
        // Each press shows progress again and restarts the flow with a new code.
        binding.generateCodeButton.setDebouncedClickListener {
            showProgress()
            viewModel2.startLoginFlow()
        }
    }

    private fun showCode(code: OtCode?) {
        hideProgress()

        // A null code leaves the text empty.
        binding.subtitleText.text = code?.code
    }

    private fun showWatchUrl() {
        binding.durationText.text = viewModel2.watchUrl
    }

    private fun setupViews() {
        showWatchUrl()
        setupGenerateButton()
    }

    private fun observeState() {
        viewModel2.loginResults.observe(this, Observer {
            showCode(it)
        })

        viewModel2.state.observe(this, Observer {
            when (it.first) {
                null -> {}
                // This runs whenever CODE is delivered, including the first observation.
                LoginViewModel.LoginState.CODE    -> viewModel2.startLoginFlow()
                LoginViewModel.LoginState.SUCCESS -> finish()
                // A missing message is shown as an empty string.
                LoginViewModel.LoginState.ERROR   -> ModalDialogFragment2.showMessage(this, it.second ?: "")
            }
        })
    }

    companion object {
        /**
         * Starts this screen from any context.
         */
        fun start(context: Context) {
            Logger.debug("start()")
            context.startActivity(Intent(context, LoginWithCodeActivity::class.java))
        }
    }
}

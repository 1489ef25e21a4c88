/*
 * Hosts the CMP main fragment, passing it the revoke-button and skip-notice flags from the launch
 * intent, and finishes with one of three result codes. Fragments report outcomes through
 * handleState. When the fragment back stack empties, the activity force-resets stored selections
 * to defaults and finishes as dismissed.
 */
package pl.galverex.androidtv.cmp.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kl.R
import nl.subscribeWithTag
import org.koin.android.ext.android.inject
import pl.galverex.androidtv.cmp.domain.interactor.ResetCmpSelectionsUseCase

class CmpMainActivity : FragmentActivity() {

    private val cmpInteractor: ResetCmpSelectionsUseCase by inject()

    /**
     * Only Failed carries result data, the throwable under DATA_EXCEPTION; Saved and Dismissed
     * finish with a bare code.
     */
    internal fun handleState(state: CmpViewModel.ExitState) {
        val (code, data) = when (state) {
            CmpViewModel.ExitState.Saved -> RESULT_CODE_SAVED to null
            CmpViewModel.ExitState.Dismissed -> RESULT_CODE_DISMISSED to null
            is CmpViewModel.ExitState.Failed -> RESULT_CODE_FAILED to Intent().apply {
                putExtra(DATA_EXCEPTION, state.throwable)
            }
        }
        finishWithResult(code, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cmp_main)
        CmpMainFragment.show(
            R.id.cmp_fragment_container,
            supportFragmentManager,
            intent.getBooleanExtra(ARG_HAS_REVOKE_BTN, false),
            intent.getBooleanExtra(ARG_SKIP_CMP_NOTICE, false)
        )

        // Popping the last back-stack entry triggers the reset-and-dismiss path below.
        supportFragmentManager.addOnBackStackChangedListener { finishIfBackStackEmpty() }
    }

    private fun finishWithResult(resultCode: Int, intent: Intent? = null) {
        if (intent != null) {
            setResult(resultCode, intent)
        } else {
            setResult(resultCode)
        }
        finish()
    }

    private fun finishIfBackStackEmpty() {
        if (supportFragmentManager.backStackEntryCount < 1) {
            resetCmpSelections()
        }
    }

    /**
     * The reset is forced, so defaults are saved even when no consent is set. finishWithResult
     * runs right after subscribing, not when the save completes.
     */
    private fun resetCmpSelections() {
        cmpInteractor(true).subscribeWithTag(RESET_CMP_SELECTIONS_CACHE)
        finishWithResult(RESULT_CODE_DISMISSED)
    }

    companion object {
        /**
         * These result codes reach the caller's onActivityResult for the requestCode passed to
         * start.
         */
        const val RESULT_CODE_SAVED = 9999
        const val RESULT_CODE_DISMISSED = 9998
        const val RESULT_CODE_FAILED = 9997
        const val DATA_EXCEPTION = "DATA_EXCEPTION"

        private const val ARG_HAS_REVOKE_BTN = "ARG_HAS_REVOKE_BTN"
        private const val ARG_SKIP_CMP_NOTICE = "ARG_SKIP_CMP_NOTICE"
        private const val RESET_CMP_SELECTIONS_CACHE = "resetCmpSelectionsCache"

        /**
         * The flags default to false, matching the defaults read back in onCreate.
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            hasRevokeBtn: Boolean = false,
            skipCmpNotice: Boolean = false
        ) {
            val intent = Intent(activity, CmpMainActivity::class.java).apply {
                putExtra(ARG_HAS_REVOKE_BTN, hasRevokeBtn)
                putExtra(ARG_SKIP_CMP_NOTICE, skipCmpNotice)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

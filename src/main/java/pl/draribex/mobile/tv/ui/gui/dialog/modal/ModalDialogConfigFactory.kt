/*
 * Turns an optional error into a modal dialog configuration. createConfig asks buildUiModel for a
 * ModalDialogUiModel, which takes its title and message from resolveTitleAndMessage, then wraps
 * that model together with the dismissal flag and the original error. The texts come from string
 * lookups chosen first by the exception's class and, for NetworkException, by its errorType. The
 * caller's buttons are passed through unchanged.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.modal

import android.content.res.Resources
import network.NetworkException
import pl.draribex.mobile.domain.interactor.ixdador.IxdaDorException
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.orDefault
import pl.galverex.android.i18n.I18nManager
import resources.R

/**
 * Class responsible for creating [ModalDialogConfig2] from provided exception.
 */
class ModalDialogConfigFactory {

    /**
     * The returned config keeps the same error instance it was given, so the cause travels with
     * the rendered texts.
     */
    fun createConfig(
        resources: Resources,
        isCancelable: Boolean,
        error: Throwable?,
        finishActivityOnDismiss: Boolean,
        dialogTitle: String?,
        customButtons: List<ModalButton>,
    ): ModalDialogConfig2 {
        val title = buildUiModel(resources, error, dialogTitle, isCancelable, customButtons)

        // When error is null, no throwable is stored and the texts are the generic gui_error_title
        // and appsystem_error_unknown pair.
        return ModalDialogConfig2(title, finishActivityOnDismiss, error)
    }

    private fun buildUiModel(
        resources: Resources,
        throwable: Throwable?,
        title: String?,
        isCancelable: Boolean,
        customButtons: List<ModalButton>,
    ): ModalDialogUiModel {
        // The caller's title is consulted only in the unmapped NetworkException branch below;
        // every other case ignores it.
        val (titleText, description) = resolveTitleAndMessage(
            resources = resources, throwable = throwable, title = title
        )

        return ModalDialogUiModel(titleText, description, buttons = customButtons)
    }

    /**
     * Resolution goes by class, then by errorType. For example, a NetworkException with
     * ITEM_NOT_FOUND yields error_pvod_title and appsystem_error_motion_item_not_found. An
     * IxdaDorException shows error_activation_failed as both title and message, while null or any
     * other class falls to the final branch.
     */
    private fun resolveTitleAndMessage(resources: Resources, throwable: Throwable?, title: String?): Pair<String, String> =
        when (throwable) {
            is NetworkException -> {
                when (throwable.errorType) {
                    NetworkException.ErrorType.GEOIP_FILTER_EU_AND_NOT_VERIFIED ->
                        I18nManager.getString(R.string.error_restricted_geo_eu_title) to I18nManager.getString(R.string.error_restricted_geo_eu_message)
                    NetworkException.ErrorType.GEOIP_FILTER_FAILED ->
                        I18nManager.getString(R.string.error_restricted_geo_title) to I18nManager.getString(R.string.error_restricted_geo_message)
                    NetworkException.ErrorType.ITEM_NOT_PAID ->
                        I18nManager.getString(R.string.error_restricted_pvod_title) to I18nManager.getString(R.string.error_restricted_pvod_message)
                    NetworkException.ErrorType.SUBSCRIBER_MSISDN_EXISTS ->
                        I18nManager.getString(R.string.appsystem_error_title) to I18nManager.getString(R.string.appsystem_error_msisdn_exists)
                    NetworkException.ErrorType.ITEM_NOT_FOUND ->
                        I18nManager.getString(R.string.error_pvod_title) to I18nManager.getString(R.string.appsystem_error_motion_item_not_found)
                    NetworkException.ErrorType.VIDEO_NOT_EXISTS ->
                        I18nManager.getString(R.string.error_pvod_title) to I18nManager.getString(R.string.appsystem_error_video_not_exists)
                    NetworkException.ErrorType.CATCHUP_NOT_AVAILABLE ->
                        I18nManager.getString(R.string.error_pvod_title) to I18nManager.getString(R.string.error_catchup_not_available)
                    NetworkException.ErrorType.AUTHENTICATION_REQUIRED ->
                        I18nManager.getString(R.string.error_pvod_title) to I18nManager.getString(R.string.error_registration_required_message)
                    NetworkException.ErrorType.VIDEO_SESSION_EXPIRED ->
                        I18nManager.getString(R.string.video_session_expired_title) to I18nManager.getString(R.string.video_session_expired_message)
                    // These three error types share one title and leave the message as an empty
                    // string.
                    NetworkException.ErrorType.DEVICE_NOT_EXISTS, NetworkException.ErrorType.SUBSCRIBER_NOT_ACTIVE, NetworkException.ErrorType.HTTP_SESSION_EXPIRED ->
                        I18nManager.getString(R.string.appsystem_error_device_not_active_or_exist) to ""
                    else -> {
                        // Any type not matched above builds its translation key at runtime by
                        // prefixing the raw error type with APP_ERROR_.
                        val message = I18nManager.translate("APP_ERROR_${throwable.rawErrorType}")
                        // The dialogTitle from createConfig is used only here, with the generic
                        // system error title passed to orDefault.
                        title.orDefault(getGenericErrorTitle()) to message
                    }
                }
            }
            is IxdaDorException -> AppResources.getString(R.string.error_activation_failed) to AppResources.getString(R.string.error_activation_failed)
            else -> I18nManager.getString(R.string.gui_error_title) to I18nManager.getString(R.string.appsystem_error_unknown)
        }

    /**
     * This is the same appsystem_error_title string used for SUBSCRIBER_MSISDN_EXISTS.
     */
    private fun getGenericErrorTitle(): String =
        I18nManager.getString(R.string.appsystem_error_title)
}

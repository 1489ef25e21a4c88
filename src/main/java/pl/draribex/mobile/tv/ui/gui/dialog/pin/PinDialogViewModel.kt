package pl.draribex.mobile.tv.ui.gui.dialog.pin

import menu.AdultPinRepo
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

/**
 * View model of the adult PIN dialog, over the repository that checks and changes the adult PIN.
 */
class PinDialogViewModel(private val pinRepository: AdultPinRepo) : BaseAnalyticsViewModel()

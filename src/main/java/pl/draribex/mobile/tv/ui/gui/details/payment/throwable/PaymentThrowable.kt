package pl.draribex.mobile.tv.ui.gui.details.payment.throwable

import androidx.annotation.StringRes

/**
 * Контракт, который реализуют все возможные ошибки при создании покупки.
 */
abstract class PaymentThrowable(
    @StringRes
    private val messageRes: Int
) : Exception()

/*
 * Presenter contract for observing card focus through a single callback, set or cleared by
 * setFocusListener.
 */
package app.catalog.card

/**
 * A presenter that reports focus changes of its cards to one listener; null removes it.
 */
interface FocusablePresenter {
    fun setFocusListener(listener: ((Boolean) -> Unit)?)
}

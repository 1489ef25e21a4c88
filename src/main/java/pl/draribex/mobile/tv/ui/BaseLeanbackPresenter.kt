package pl.draribex.mobile.tv.ui

/**
 * The data-bound leanback presenter of the app's screens: [BasePresenter].
 */
typealias BaseLeanbackPresenter = BasePresenter

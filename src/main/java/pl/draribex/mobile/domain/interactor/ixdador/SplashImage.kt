package pl.draribex.mobile.domain.interactor.ixdador

/**
 * A screen background preloaded on the splash screen.
 */
typealias SplashImage = ScreenBackground

package pl.draribex.mobile.domain

/**
 * The runner that keeps the HTTP session alive; IxdaDorRepository hands it out as a Runner.
 */
typealias HttpSessionKeeper = Runner

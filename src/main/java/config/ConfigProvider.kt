/*
 * Looks ApiInfoInteractor up through Koin on every read, so Koin must hold it before config is
 * first used.
 */
package config

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor

/**
 * The app's configuration as the API info loaded at start gives it; read on each access, so it
 * follows the latest API info.
 */
object ConfigProvider : KoinComponent {

    /**
     * Only the CMP active flag is taken; a new Config is made per read.
     */
    val config: Config
        get() = Config(Cmp(get<ApiInfoInteractor>().getApiInfo().cmp.active))

    class Config(val cmp: Cmp)

    /** Whether the consent (CMP) step runs before the app opens. */
    class Cmp(val enabled: Boolean)
}

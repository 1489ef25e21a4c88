package pl.draribex.mobile.domain.interactor.ixdador

import menu.IxdaDorRepository
import wa.b_2

class ServerTimeSync(private val ixdaDorRepo: IxdaDorRepository) {

    /**
     * Fetches the server time and stores it in the repository, returning a completable for the
     * whole chain.
     */
    operator fun invoke(): b_2 {
        return ixdaDorRepo.fetchServerTime()
                .A { timestamp ->
                    timestamp.D().O()
                }
                .u { ixdaDorRepo.updateServerTime(it) }
    }
}

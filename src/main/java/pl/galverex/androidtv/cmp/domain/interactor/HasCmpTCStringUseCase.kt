/*
 * Emits true when the repository's TC string source yields any value, whatever its content, and
 * false when that source completes empty.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository
import io.reactivex.Single

class HasCmpTCStringUseCase internal constructor(
    private val repo: CmpRepository
) {
    fun execute() = repo.observeTcString()
        .map(ToTrueMapper::mapToTrue)
        .switchIfEmpty(Single.just(false))

    private object ToTrueMapper {
        fun mapToTrue(it: String) = true
    }
}

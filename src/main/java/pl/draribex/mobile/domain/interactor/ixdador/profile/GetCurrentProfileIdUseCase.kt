package pl.draribex.mobile.domain.interactor.ixdador.profile

import io.reactivex.Single
import menu.ProfileRepo

class GetCurrentProfileIdUseCase(private val profileRepo: ProfileRepo) {
    companion object {
        /**
         * [Int.MIN_VALUE] stands in for a missing profile id, as RxJava2 does not accept null values in [Single.just]
         */
        fun toNullableId(id: Int): Int? = if (id != Int.MIN_VALUE) id else null
    }
    /**
     * Emits Int.MIN_VALUE when no profile is current; callers map it back with toNullableId.
     */
    fun getCurrentProfileId() = profileRepo.getCurrentProfile()
        .map { it.id }
        .switchIfEmpty(Single.just(Int.MIN_VALUE))
}

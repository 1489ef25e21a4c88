package pl.draribex.mobile.domain.interactor.ixdador.product.section

import io.reactivex.schedulers.Schedulers
import menu.ProductRepository

class GetSectionsByLabelUseCase (
    private val redRepo: ProductRepository){

    /**
     * Results from the repository are passed through subscribeOn(Schedulers.io()) before reaching the caller.
     */
    fun getSectionsByLabel(label: String) = redRepo.getSectionsByLabel(label).subscribeOn(Schedulers.io())
}

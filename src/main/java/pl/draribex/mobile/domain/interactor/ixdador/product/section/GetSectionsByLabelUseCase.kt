package pl.draribex.mobile.domain.interactor.ixdador.product.section

import ib.a_2
import menu.ProductRepository

class GetSectionsByLabelUseCase (
    private val redRepo: ProductRepository){

    /**
     * Results from the repository are passed through I(a_2.c()) before reaching the caller.
     */
    fun getSectionsByLabel(label: String) = redRepo.getSectionsByLabel(label).I(a_2.c())
}

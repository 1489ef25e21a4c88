/*
 * Looks up a section's detail by id through ProductRepository.getSectionDetailById and returns its
 * result unchanged.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section

import menu.ProductRepository

class GetSectionDetailUseCase (
    private val sectionRepo: ProductRepository){

    fun getSectionDetail(sectionId: Int) = sectionRepo.getSectionDetailById(sectionId)
}

/*
 * Holds a PaidProductRepository supplied through the constructor.
 */
package purchase

import menu.PaidProductRepository

class PaidProductUseCase(
        private val paidProductRepo: PaidProductRepository
) {


}

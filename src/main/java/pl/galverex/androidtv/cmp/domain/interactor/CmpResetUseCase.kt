/*
 * Holds a CmpRepository but declares no methods that use it.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import pl.CmpRepository

class CmpResetUseCase(
    private val repo: CmpRepository
)

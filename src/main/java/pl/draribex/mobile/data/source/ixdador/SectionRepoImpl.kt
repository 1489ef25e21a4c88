/*
 * Loads catalogue sections from the remote service and converts them to domain models, passing
 * errors through the shared error mappers. Depending on the overload, a section list comes back
 * either as an Observable of Section2 or as a Single of CatalogSection. getMainSections first
 * reads the current profile and the forced kid flag to choose between the main and kids labels,
 * and only then fetches.
 */
package pl.draribex.mobile.data.source.ixdador

import app.catalog2.CatalogSection
import app.catalog2.Section2
import errors.mapErrorsFlowable
import errors.mapErrorsSingle
import io.reactivex.schedulers.Schedulers
import menu.ProductRepository
import menu.ProfileRepo
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.CatalogSectionConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.SectionConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.style.AppStylePreferences
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor
import io.reactivex.Observable
import io.reactivex.Single

class SectionRepoImpl(
    private val profiles: ProfileRepo,
    private val styleDao: AppStylePreferences,
    private val ixdaDorRemoteService: IxdaDorRemoteService,
    private val getApiInfoUseCase: ApiInfoInteractor
) : ProductRepository {

    /**
     * Read from the api info on first use and then kept for the life of this instance, so later
     * changes to the limit are not picked up.
     */
    private val sectionElementsLimit by lazy { getApiInfoUseCase.getApiInfo().sectionElementsLimit }

    fun getSectionsByLabel(label: String, categoryId: String?): Observable<List<Section2>> {
        return ixdaDorRemoteService.getSectionsByLabel(label, categoryId, sectionElementsLimit).subscribeOn(Schedulers.io()).mapErrorsFlowable().map {
            SectionConverter.pojoListToDomainList(it)
        }
    }

    override fun getSectionsByLabel(label: String): Single<List<CatalogSection>> {
        return ixdaDorRemoteService.getSectionsByLabel(label, sectionElementsLimit).subscribeOn(Schedulers.io()).mapErrorsSingle().map {
            CatalogSectionConverter.pojoListToDomainList(it)
        }
    }

    /**
     * Only the first profile value is used, and if the profile stream completes without one,
     * firstOrError turns that into an error.
     */
    fun getMainSections(): Observable<List<Section2>> =
        profiles.trackCurrentProfile()
            .firstOrError()
            .flatMapObservable {
                // The kids label wins if the profile is a kid or kid mode is forced, so an adult
                // profile with forced kid mode still loads kids.
                val label = if (!it.isKid && !styleDao.isForcedKidMode) MAIN_SECTION else MAIN_KIDS_SECTION
                ixdaDorRemoteService.getSectionsByLabel(label, null, sectionElementsLimit)
            }
            .flatMap {
                val converter = it.map { dto -> SectionConverter.pojoToDomain(dto) }
                Observable.just(converter)
            }
            .mapErrorsFlowable()
            .subscribeOn(Schedulers.io())

    override fun getSectionDetailById(id: Int): Single<CatalogSection> =
        ixdaDorRemoteService.getSectionDetailById(id)
            .subscribeOn(Schedulers.io())
            .mapErrorsSingle()
            .map { CatalogSectionConverter.pojoToDomain(it) }

    companion object {
        const val MAIN_SECTION = "main"
        const val MAIN_KIDS_SECTION = "kids"
    }
}

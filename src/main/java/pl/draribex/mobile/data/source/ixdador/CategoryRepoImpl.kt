/*
 * Loads categories from the remote service and turns them into domain objects with one of three
 * converters, each request being moved onto the IO scheduler. The list queries map a remote list
 * one to one; the label and section queries first sort that list by name. getCategoryById combines
 * the top-level stream with the list for the id and emits each entry whose id matches.
 */
package pl.draribex.mobile.data.source.ixdador

import app.menu.Category
import app.menu.SectionCategory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import menu.CategoryRepo
import pl.draribex.mobile.data.source.ixdador.converter.SectionCategoryConverter
import pl.draribex.mobile.data.source.ixdador.converter.mainCategoryConverter
import pl.draribex.mobile.data.source.ixdador.converter.subCategoryConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.category.SubCategoryPojo

class CategoryRepoImpl(private val ixdaDorRemoteService: IxdaDorRemoteService) :
		CategoryRepo {

	/**
	 * Uses mainCategoryConverter and keeps the order the server sends.
	 */
	fun getTopLevelCategories(): Observable<List<Category>> {
		return ixdaDorRemoteService
				.getAllCategories()
				.subscribeOn(Schedulers.io())
				.map {
					it.map { mainCategoryConverter.pojoToDomain(it) }
				}
	}

	/**
	 * Reuses getCategoriesOf, so its result is that remote list minus the requested entry.
	 */
	fun getSubCategoriesById(id: String): Observable<List<Category>> {
		return getCategoriesOf(id)
				.map { categories ->
					// leaves out the entry whose id equals the requested one
					categories.filter { it.id != id }
				}
	}

	/** The remote list for the id as it is sent, the requested category included. */
	private fun getCategoriesOf(id: String): Observable<List<Category>> {
		return ixdaDorRemoteService
				.getCategories(id)
				.subscribeOn(Schedulers.io())
				.map { pojoList: List<SubCategoryPojo> ->
					pojoList.map { subCategoryConverter.pojoToDomain(it) }
				}
	}

	/**
	 * The one member overriding CategoryRepo; sorting by the pojo name happens before conversion,
	 * so the order follows the raw names.
	 */
	override fun getCategoriesById(id: Int): Single<List<SectionCategory>> {
		return ixdaDorRemoteService
				.getCategoriesById(id)
				.subscribeOn(Schedulers.io())
				.map { pojoList: List<SubCategoryPojo> ->
					pojoList.sortedBy { it.name }.map { SectionCategoryConverter.pojoToDomain(it) }
				}
	}

	fun getCategoriesByLabel(label: String): Observable<List<Category>> {
		return ixdaDorRemoteService
				.getCategoriesByLabel(label)
				.subscribeOn(Schedulers.io())
				.map { pojoList: List<SubCategoryPojo> ->
					pojoList.sortedBy { it.name }.map { subCategoryConverter.pojoToDomain(it) }
				}
	}

	/**
	 * concat subscribes to getCategoriesOf only after the top-level stream completes, and flatMap
	 * splits each list into single items; a matching id may thus be emitted none, once or twice.
	 */
	fun getCategoryById(id: String): Observable<Category> {
		return Observable.concat(getTopLevelCategories(), getCategoriesOf(id))
				.flatMap {
					Observable.fromIterable(it)
				}
				.filter { it.id == id }
	}
}

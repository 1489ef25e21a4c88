/*
 * Builds the background list for a catalog section label and saves it. It fetches the sections for
 * the label, keeps only their Banner items and turns each banner into a ScreenBackground. For
 * banners flagged hasTrailer it first loads a trailer URL. It then collects the results into one
 * list, saves that list under the label and emits the same list, ignoring the Boolean the save
 * returns.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import app.catalog2.Banner
import menu.ProductRepository
import app.player.usecase.TrailerPlayListProvider
import io.reactivex.Observable

class SectionBackgroundLoader(
        private val getProductTrailerUseCase: TrailerPlayListProvider,
        private val repo: ProductRepository,
        private val sectionBackgroundRepo: ScreenBackgroundRepo
) {

    /**
     * Flattens every section's banners, builds one background per banner, then saves the collected
     * list under the section label and emits it.
     */
    operator fun invoke(sectionLabel: String) =
            repo.getSectionsByLabel(sectionLabel)
                    .flatMapObservable { sections ->
                        val banners = mutableListOf<Banner>()
                        // map is used only for its side effect of appending banners in section
                        // order, and its result is discarded.
                        sections.map {
                            banners.addAll(it.items
                                    .filterIsInstance<Banner>()
                                    .toMutableList())
                        }
                        // concatMap handles banners one at a time, so the list keeps banner order.
                        // With no banners, an empty list is still saved.
                        Observable.fromIterable(banners)
                    }.concatMap { banner ->
                        if (banner.hasTrailer) {
                            // If a trailer load fails, the whole Single fails and nothing is
                            // saved.
                            getProductTrailerUseCase.loadTrailerUrl(banner.id).toObservable().flatMap { trailerUrl ->
                                Observable.just(ScreenBackground(banner.imageArt16x9Uri, banner.getExternalUid(), trailerUrl))
                            }
                        } else {
                            Observable.just(ScreenBackground(banner.imageArt16x9Uri, banner.getExternalUid()))
                        }
                    }
                    .toList()
                    .flatMap { screenBackgrounds ->
                        sectionBackgroundRepo.saveScreenBackgroundList(sectionLabel, screenBackgrounds).map { screenBackgrounds }
                    }

}

package pl.draribex.mobile.domain.interactor.ixdador

import app.catalog2.Banner
import menu.ProductRepository
import app.player.usecase.TrailerPlayListProvider
import wa.o_2

class SectionBackgroundLoader(
        private val getProductTrailerUseCase: TrailerPlayListProvider,
        private val repo: ProductRepository,
        private val sectionBackgroundRepo: ScreenBackgroundRepo
) {

    /**
     * Flattens every section's banners, builds one background per banner, then saves the collected
     * list under the section label.
     */
    operator fun invoke(sectionLabel: String) =
            repo.getSectionsByLabel(sectionLabel)
                    .w { sections ->
                        val banners = mutableListOf<Banner>()
                        // map is used only for its side effect; its result is discarded.
                        sections.map {
                            banners.addAll(it.items
                                    .filterIsInstance<Banner>()
                                    .toMutableList())
                        }
                        o_2.a0(banners)
                    }.q { banner ->
                        if (banner.hasTrailer()) {
                            // A banner with a trailer waits for its trailer URL before its
                            // background is emitted.
                            getProductTrailerUseCase.loadTrailerUrl(banner.id).L().N { trailerUrl ->
                                o_2.e0(ScreenBackground(banner.imageUrl, banner.externalUid, trailerUrl))
                            }
                        } else {
                            // Without a trailer the video URL stays empty.
                            o_2.e0(ScreenBackground(banner.imageUrl, banner.externalUid))
                        }
                    }
                    .z0()
                    .t { screenBackgrounds ->
                        sectionBackgroundRepo.saveScreenBackgroundList(sectionLabel, screenBackgrounds)
                    }

}

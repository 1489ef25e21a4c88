/*
 * Groups ten independent section setups, each created from the same CatalogSectionConst, and
 * exposes one presenter selector per setup. The constructor is private, so an instance can only
 * come from CatalogSectionsBuilder. Each addX call on the builder registers a section in its
 * matching setup, and build hands over those same setup objects. Calls made on the builder after
 * build therefore still change what the built instance's getters return.
 */
package app.sections

import androidx.leanback.widget.PresenterSelector
import catalog.sections.BannerSectionSetup
import catalog.sections.CarouselSectionSetup
import catalog.sections.ChannelSectionSetup
import catalog.sections.GridSectionSetup
import catalog.sections.ListSectionSetup
import catalog.sections.MixedSectionSetup
import catalog.sections.ProgramSectionSetup
import catalog.sections.RailSectionSetup
import catalog.sections.SeriesSectionSetup
import catalog.sections.TileSectionSetup
import androidx.leanback.widget.Presenter
import config.CatalogSectionConst

/**
 * Grupuje zarejestrowane sekcje katalogu.
 */
class CatalogSections private constructor(
    private val grid: SeriesSectionSetup,
    private val row: CarouselSectionSetup,
    private val hero: ListSectionSetup,
    private val header: RailSectionSetup,
    private val tile: BannerSectionSetup,
    private val list: MixedSectionSetup,
    private val poster: GridSectionSetup,
    private val info: TileSectionSetup,
    private val carousel: ChannelSectionSetup,
    private val text: ProgramSectionSetup
) {

    /**
     * Each getter takes no cached value and calls buildAdapter on its setup every time it is
     * invoked. getGrid reads the SeriesSectionSetup instance.
     */
    fun getGrid(): PresenterSelector {
        return grid.buildAdapter()
    }

    /**
     * getRow reads the CarouselSectionSetup instance.
     */
    fun getRow(): PresenterSelector {
        return row.buildAdapter()
    }

    /**
     * getHero reads the ListSectionSetup instance.
     */
    fun getHero(): PresenterSelector {
        return hero.buildAdapter()
    }

    fun getHeader(): PresenterSelector {
        return header.buildAdapter()
    }

    fun getTile(): PresenterSelector {
        return tile.buildAdapter()
    }

    fun getList(): PresenterSelector {
        return list.buildAdapter()
    }

    fun getPoster(): PresenterSelector {
        return poster.buildAdapter()
    }

    fun getInfo(): PresenterSelector {
        return info.buildAdapter()
    }

    /**
     * getCarousel reads the ChannelSectionSetup instance.
     */
    fun getCarousel(): PresenterSelector {
        return carousel.buildAdapter()
    }

    fun getText(): PresenterSelector {
        return text.buildAdapter()
    }

    /**
     * Holds the setup objects that are filled through chained calls and later shared with the
     * built CatalogSections.
     */
    class CatalogSectionsBuilder(catalogSectionConst: CatalogSectionConst) {
        /**
         * All ten setups are created at once when the builder is created, so any setup left
         * without sections is still passed to build.
         */
        private val grid = SeriesSectionSetup(catalogSectionConst)
        private val row = CarouselSectionSetup(catalogSectionConst)
        private val hero = ListSectionSetup(catalogSectionConst)
        private val header = RailSectionSetup(catalogSectionConst)
        private val tile = BannerSectionSetup(catalogSectionConst)
        private val list = MixedSectionSetup(catalogSectionConst)
        private val poster = GridSectionSetup(catalogSectionConst)
        private val info = TileSectionSetup(catalogSectionConst)
        private val carousel = ChannelSectionSetup(catalogSectionConst)
        private val text = ProgramSectionSetup(catalogSectionConst)

        /**
         * Like every addX method, this forwards order, class and presenter unchanged to one
         * setup's addSection. The default order is Int.MAX_VALUE.
         */
        fun addGrid(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            grid.addSection(
                order,
                clazz,
                presenter
            )

            // Returning the builder itself allows chained calls such as
            // addGrid(...).addRow(...).build().
            return this
        }

        fun addRow(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            row.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        fun addHero(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            hero.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        fun addHeader(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            header.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        fun addTile(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            tile.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        /**
         * addList goes to the MixedSectionSetup instance.
         */
        fun addList(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            list.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        /**
         * addPoster goes to the GridSectionSetup instance.
         */
        fun addPoster(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            poster.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        fun addInfo(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            info.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        fun addCarousel(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            carousel.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        /**
         * addText goes to the ProgramSectionSetup instance.
         */
        fun addText(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): CatalogSectionsBuilder {
            text.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        /**
         * The builder's own setup instances are passed without copying. Calling build twice yields
         * two CatalogSections that share the same setups.
         */
        fun build(): CatalogSections {
            return CatalogSections(grid, row, hero, header, tile, list, poster, info, carousel, text)
        }
    }
}

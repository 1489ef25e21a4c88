/*
 * Converts a subcategory pojo into the SectionCategory used to filter a section.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.menu.SectionCategory
import pl.draribex.mobile.data.source.ixdador.service.pojo.category.SubCategoryPojo

/**
 * A subcategory as the category filter of a section; an id that is not a number gets the id of
 * SectionCategory.empty.
 */
object SectionCategoryConverter : Converter<SubCategoryPojo, SectionCategory, Nothing> {
    /**
     * The id must be a plain decimal integer: "42" gives 42, while "abc", "4.2" or " 42" give
     * SectionCategory.empty.id. Absent texts fall back to empty.
     */
    override fun pojoToDomain(pojoModel: SubCategoryPojo): SectionCategory = SectionCategory(
        id = pojoModel.id.toIntOrNull() ?: SectionCategory.empty.id,
        name = pojoModel.name.orEmpty(),
        slug = pojoModel.slug.orEmpty(),
        type = pojoModel.type.orEmpty()
    )
}

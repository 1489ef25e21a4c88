/*
 * Two converters map catalogue category pojos into the shared Category model, field for field.
 * Only pojoToDomain is implemented, so calling any other Converter direction on them throws.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.menu.Category
import pl.draribex.mobile.data.source.ixdador.service.pojo.category.MainCategoryPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.category.SubCategoryPojo

/**
 * Top-level categories of the catalogue; missing fields become empty strings.
 */
val mainCategoryConverter = object : Converter<MainCategoryPojo, Category, Nothing> {
    // Every field falls back to an empty string, so a Category is always built, even from an entry
    // that has no fields.
    override fun pojoToDomain(pojoModel: MainCategoryPojo): Category = Category(
        id = pojoModel.id.orEmpty(),
        name = pojoModel.name.orEmpty(),
        label = pojoModel.label.orEmpty(),
        type = pojoModel.type.orEmpty(),
        key = pojoModel.key.orEmpty()
    )
}

/**
 * Subcategories of one main category, in the same Category model.
 */
val subCategoryConverter = object : Converter<SubCategoryPojo, Category, Nothing> {
    // The id is passed on as the pojo holds it, with no fallback; only the texts fall back to
    // empty strings.
    override fun pojoToDomain(pojoModel: SubCategoryPojo): Category = Category(
        id = pojoModel.id,
        name = pojoModel.name.orEmpty(),
        label = pojoModel.label.orEmpty(),
        type = pojoModel.type.orEmpty(),
        key = pojoModel.key.orEmpty()
    )
}

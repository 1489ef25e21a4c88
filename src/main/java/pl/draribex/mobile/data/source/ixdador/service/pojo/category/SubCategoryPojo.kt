/*
 * Subcategory with a non-null id and an optional type, name, slug, key and label.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.category

class SubCategoryPojo {
    var id: String = ""

    var type: String? = null

    var name: String? = null

    /**
     * Only code inside this class can set slug, key and label.
     */
    var slug: String? = null
        private set

    var key: String? = null
        private set

    var label: String? = null
        private set
}

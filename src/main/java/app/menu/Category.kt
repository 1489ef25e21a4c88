package app.menu

data class Category(val id: String, val name: String, val label: String, val type: String, val key: String) {
    
    companion object {
        /**
         * The id "-45" marks the empty category; equality with EMPTY also needs every other field
         * to be empty.
         */
        val EMPTY = Category("-45", "", "", "", "")
    }
}

package app.menu

data class Category(val id: String, val name: String, val label: String, val type: String, val key: String) {
    
    companion object {
        /**
         * The id "-45" marks the empty category; equality with empty also needs every other field
         * to be empty.
         */
        val empty = Category("-45", "", "", "", "")
    }
}

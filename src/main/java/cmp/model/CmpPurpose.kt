/*
 * Carries one purpose's id, its name, and its plain and legal descriptions.
 */
package cmp.model

data class CmpPurpose(
    val description: String,
    val descriptionLegal: String,
    val id: Int,
    val name: String
)

/*
 * Carries one special purpose's id, its name, and its plain and legal descriptions.
 */
package cmp.model

data class CmpSpecialPurpose(
    val description: String,
    val descriptionLegal: String,
    val id: Int,
    val name: String
)

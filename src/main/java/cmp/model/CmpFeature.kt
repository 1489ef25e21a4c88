/*
 * Carries one feature's id, its name, and its plain and legal descriptions.
 */
package cmp.model

data class CmpFeature(
    val description: String,
    val descriptionLegal: String,
    val id: Int,
    val name: String
)

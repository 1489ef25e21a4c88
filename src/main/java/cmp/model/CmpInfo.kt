/*
 * Describes a consent platform by id and version, with its languages and two URL strings.
 */
package cmp.model

data class CmpInfo(
    val cmpId: Int,
    val cmpVersion: Int,
    val availableLanguages: List<String>,
    val specificationUrl: String,
    val tcUrl: String
)

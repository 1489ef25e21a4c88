package app.sort;

/**
 * Adds no members; the package-private base of Comparisons' class chain.
 */
abstract class ComparatorBase {
}

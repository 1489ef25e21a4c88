package app.sort;

/**
 * Adds no members; it only exposes ComparatorsKt as a package-private base type.
 */
abstract class ComparatorBase extends ComparatorsKt {
}

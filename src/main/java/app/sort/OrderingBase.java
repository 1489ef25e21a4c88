package app.sort;

/**
 * Adds no members; the middle link between ComparatorBase and Comparisons.
 */
abstract class OrderingBase extends ComparatorBase {
}

/*
 * Paging states of a Section; only NONE lets tryStartPaging begin a load.
 */
package pagination;

public enum SectionState {
    NONE,
    PAGING,
    FINISHED
}

package pager

/**
 * One page of a view pager: the id of its tab and the data the page is built from.
 */
class ViewPagerItem(val id: Int, val data: Any?)

package menu

/**
 * A request for the VODs of a category (IxdaDorItemRepoImpl.getVodsByCategory); no caller reads its fields.
 */
class AllProductsRequest

/*
 * Pairs each sort choice with a field name and a direction string, "asc" or "desc"; the
 * constructor takes the field first, so getSortField returns the first argument and getOrder the
 * second.
 */
package app.catalog.model2;

public enum SortOrder {
   TITLE_ASC(
      "title", "asc"
   ),
   TITLE_DESC(
      "title", "desc"
   ),
   YEAR_ASC(
      "year", "asc"
   ),
   YEAR_DESC(
      "year", "desc"
   ),
   CREATED_AT_DESC(
      "createdAt", "desc"
   ),
   CREATED_AT_ASC(
      "createdAt", "asc"
   );

   private final String order;
   private final String sort;

   private SortOrder(String sort, String order) {
      this.sort = sort;
      this.order = order;
   }

   public final String getOrder() {
      return this.order;
   }

   public final String getSortField() {
      return this.sort;
   }
}

package app.sort;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * Static entry points that forward to ComparatorsKt, so Java callers can compare without touching
 * the Kotlin file class.
 */
public abstract class Comparisons extends OrderingBase {
   public static int compare(Comparable a, Comparable b) {
      return ComparatorsKt.compareNullable(a, b);
   }

   /**
    * Compares by each selector's result in turn; with no selectors nothing is checked.
    */
   public static int compareBy(Object a, Object b, Function1... selectors) {
      return ComparatorsKt.compareBySelectors(a, b, selectors);
   }

   public static Comparator comparator() {
      return ComparatorsKt.naturalOrder();
   }
}

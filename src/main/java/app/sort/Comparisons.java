package app.sort;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Static entry points that forward to kotlin.comparisons, so Java callers can compare without touching
 * the Kotlin file class.
 */
public abstract class Comparisons extends OrderingBase {
   public static int compare(Comparable a, Comparable b) {
      return ComparisonsKt.compareValues(a, b);
   }

   /**
    * Compares by each selector's result in turn; with no selectors nothing is checked.
    */
   public static int compareBy(Object a, Object b, Function1... selectors) {
      return ComparisonsKt.compareValuesBy(a, b, selectors);
   }

   public static Comparator comparator() {
      return ComparisonsKt.naturalOrder();
   }
}

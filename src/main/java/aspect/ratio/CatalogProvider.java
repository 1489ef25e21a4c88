/*
 * Declares a source of aspect ratios with a default. It also provides findMatching, a shared
 * helper that implementations can call from find to search their own list.
 */
package aspect.ratio;

import java.util.Iterator;
import java.util.List;

public interface CatalogProvider {
    AspectRatio getDefault();
    AspectRatio find(int width, int height);

    List getRatios();

    public static abstract class AspectRatioProviderUtils {
        /**
         * Compares width and height exactly, not by reduced ratio: (8, 6) matches nothing and
         * yields getDefault, although it equals 4:3. The first match in list order wins, and every
         * element must be an AspectRatio or the cast fails.
         */
        public static AspectRatio findMatching(CatalogProvider provider, int width, int height) {
            List ratios = provider.getRatios();
            Object match = null;
            Iterator iterator = ratios.iterator();

            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                AspectRatio ratio = (AspectRatio) candidate;
                boolean isMatch = ratio.getWidth() == width && ratio.getHeight() == height;
                if (isMatch) {
                    match = candidate;
                    break;
                }
            }

            AspectRatio result = (AspectRatio) match;
            if (result == null) {
                result = provider.getDefault();
            }

            return result;
        }
    }
}

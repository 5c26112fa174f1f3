/*
 * Reads the layout direction, left-to-right or right-to-left, from a Configuration.
 */
package unnamed;

import android.content.res.Configuration;

public abstract class LayoutDirectionUtils {
    public static int getLayoutDirection(Configuration configuration) {
        return configuration.getLayoutDirection();
    }
}

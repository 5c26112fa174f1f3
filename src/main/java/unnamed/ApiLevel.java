/*
 * Caches, at class load, whether the device runs API 28 or newer.
 */
package unnamed;

import android.os.Build;

public abstract class ApiLevel {
    public static final boolean isSdk28OrNewer = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
}

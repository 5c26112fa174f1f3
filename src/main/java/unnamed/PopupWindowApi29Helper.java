/*
 * Wraps two API-29 PopupWindow setters in static methods, so callers reach them only behind an SDK
 * check.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowApi29Helper {
    /**
     * Both PopupWindow calls require API 29, so callers must check the SDK level first.
     */
    public static void setEpicenterBounds(PopupWindow window, Rect bounds) {
        window.setEpicenterBounds(bounds);
    }

    public static void setClippedToScreen(PopupWindow window, boolean clipped) {
        window.setIsClippedToScreen(clipped);
    }
}

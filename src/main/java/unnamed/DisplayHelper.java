/*
 * Passes straight through to Display.getRealSize, which writes into the given Point instead of
 * returning a new one.
 */
package unnamed;

import android.graphics.Point;
import android.view.Display;

/** Display size helper. */
public final class DisplayHelper {
    /** Puts the display's real size (decorations included) in size. */
    public static void getRealSize(Display display, Point size) {
        display.getRealSize(size);
    }
}

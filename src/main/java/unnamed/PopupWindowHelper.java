/*
 * Forwards to PopupWindow.getMaxAvailableHeight for the anchor and offset, optionally ignoring
 * bottom decorations.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
   public static int getMaxAvailableHeight(PopupWindow popupWindow, View anchor, int offset, boolean ignoreBottomDecorations) {
      return popupWindow.getMaxAvailableHeight(anchor, offset, ignoreBottomDecorations);
   }
}

/*
 * Shows or hides the soft keyboard through a WindowInsetsController by passing the IME insets
 * type.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class ImeVisibility {
   public static void showIme(WindowInsetsController controller) {
      controller.show(WindowInsets.Type.ime());
   }

   public static void hideIme(WindowInsetsController controller) {
      controller.hide(WindowInsets.Type.ime());
   }
}

/*
 * Supplies the default fragment, which keeps the layout's tag and builds no view of its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The base class of fragments; a layout may name only its subclasses in a fragment tag. */
public class BaseFragment {
   /** The tag the layout gave this fragment, or null. */
   public String tag;

   /** The view a fragment tag inflates to; the base class makes none. */
   public View onCreateView(Context context) {
      // Subclasses override this to give their tag a view.
      return null;
   }
}

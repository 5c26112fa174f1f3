/*
 * Keeps a manager's fragments as a raw ordered list and a raw map, both public so callers change
 * them directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A manager's fragments: those added (in order) and those active (by their key). */
public final class FragmentCollection {
   public final List added = new ArrayList();
   public final Map active = new HashMap();

   /** A copy of the added fragments, so callers may iterate while the store changes. */
   public List getFragments() {
      // The copy is shallow: the fragments are shared and only the list is new.
      return new ArrayList(added);
   }
}

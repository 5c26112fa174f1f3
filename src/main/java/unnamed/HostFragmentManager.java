/*
 * Owns one fragment store and one factory; findFragments hands back a fresh copy, so callers can
 * change it without touching the store.
 */
package unnamed;

import java.util.List;

/** The host's fragment manager: its store of fragments and the factory that makes them. */
public final class HostFragmentManager {
   public final FragmentCollection fragmentStore = new FragmentCollection();
   public final FragmentClassFactory fragmentFactory = new FragmentClassFactory();

   /** The fragments currently added, in the order they were added. */
   public List findFragments() {
      return fragmentStore.getFragments();
   }
}

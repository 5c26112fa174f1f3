/*
 * Keeps the process-wide emoji state: a static instance that get() requires to be set, plus a load
 * state and helper that load callbacks write from the loading thread. The fields are volatile, so
 * other threads see the writes without locking. Because loaded writes helper before the state, a
 * reader that sees state 1 also sees the helper.
 */
package unnamed;

import android.util.Log;

/**
 * The app's emoji support: instance is set once it is configured. Its load state is 0 while the
 * metadata loads, 1 once loaded (helper is then set), 2 when the load failed.
 */
public final class EmojiManager extends MetadataLoadCallback {
   public static volatile EmojiManager instance;

   public volatile EmojiHelper helper;
   private volatile int loadState;

   public static EmojiManager get() {
      EmojiManager manager = instance;
      if (manager == null) {
         throw new IllegalStateException("EmojiManager is not configured");
      }
      return manager;
   }

   public int getLoadState() {
      return loadState;
   }

   public void loaded(EmojiHelper helper) {
      this.helper = helper;
      loadState = 1;
   }

   /** The load failed. */
   @Override
   public void onFailed(Throwable t) {
      Log.w("EmojiManager", "Emoji metadata failed to load", t);
      loadState = 2;
   }
}

/*
 * Ends a metadata load on either path and always shuts the executor down in a finally, even when
 * the hand-off throws.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Hands a finished emoji load on (the metadata to EmojiManager, a failure to the waiting callback) and
 * then shuts down the executor the load ran on, which has no more work.
 */
public final class ExecutorLoadCallback {
   private final MetadataLoadCallback target;
   private final ExecutorService executor;

   public ExecutorLoadCallback(MetadataLoadCallback target, ExecutorService executor) {
      this.target = target;
      this.executor = executor;
   }

   public void loaded(EmojiHelper helper) {
      try {
         // Success goes to the EmojiManager singleton, not to target, so get() throws when no
         // instance is configured; the finally still runs.
         EmojiManager.get().loaded(helper);
      } finally {
         executor.shutdown();
      }
   }

   public void onFailed(Throwable t) {
      try {
         target.onFailed(t);
      } finally {
         executor.shutdown();
      }
   }
}

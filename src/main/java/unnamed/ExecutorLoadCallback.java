package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Hands a finished emoji load on (the metadata to EmojiManager, a failure to the waiting lm) and
 * then shuts down the executor the load ran on, which has no more work.
 */
public final class ExecutorLoadCallback {
   private final lm target;
   private final ExecutorService executor;

   public ExecutorLoadCallback(lm target, ExecutorService executor) {
      this.target = target;
      this.executor = executor;
   }

   public void loaded(EmojiHelper helper) {
      try {
         EmojiManager.get().loaded(helper);
      } finally {
         executor.shutdown();
      }
   }

   public void R(Throwable t) {
      try {
         target.R(t);
      } finally {
         executor.shutdown();
      }
   }
}

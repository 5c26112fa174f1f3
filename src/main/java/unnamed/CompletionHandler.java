/*
 * Runs tasks one after another on another executor. execute queues each task wrapped in a
 * TaskRunnable2, and only the task taken by complete() is handed on. Both methods lock this
 * object, which keeps the queue and active consistent across threads.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs tasks one at a time, in order, on another executor; complete() starts the next task. */
public final class CompletionHandler implements Executor {
   private final Executor executor;
   private final ArrayDeque tasks = new ArrayDeque();
   private Runnable active;

   public CompletionHandler(Executor executor) {
      this.executor = executor;
   }

   @Override
   public synchronized void execute(Runnable task) {
      tasks.add(new TaskRunnable2(0, this, task));
      if (active == null) {
         // An idle handler starts the task now; otherwise it waits for the next complete().
         complete();
      }
   }

   /** The active task has ended: hands the next one, if any, to the executor. */
   public synchronized void complete() {
      active = (Runnable) tasks.poll();
      if (active != null) {
         executor.execute(active);
      }
   }
}

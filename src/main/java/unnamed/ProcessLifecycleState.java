/*
 * A holder for one static counter shared process-wide; callers read and update it directly.
 */
package unnamed;

/** The process's activity state: startedCounter is how many of its activities are started now. */
public abstract class ProcessLifecycleState {
   public static int startedCounter;
}

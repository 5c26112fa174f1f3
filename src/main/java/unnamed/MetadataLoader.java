/*
 * Starts an emoji metadata load, reporting its outcome through the given callback.
 */
package unnamed;

/** Loads emoji metadata and hands the outcome to the callback. */
public interface MetadataLoader {
   void load(ExecutorLoadCallback callback);
}

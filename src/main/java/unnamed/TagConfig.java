/*
 * Immutable pair of int view tag keys, both final and set only by the constructor.
 */
package unnamed;

/** View tag keys: timestampKey gets the time a view was stamped, clearKey is cleared; -1 leaves a key unused. */
public final class TagConfig {
   public final int timestampKey;
   public final int clearKey;

   public TagConfig(int timestampKey, int clearKey) {
      this.timestampKey = timestampKey;
      this.clearKey = clearKey;
   }
}

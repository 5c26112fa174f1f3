/*
 * A one-method callback that a burst animation calls when it has finished.
 */
package unnamed;

/** Told once when the mascot's burst has faded out. */
public interface ExplodeListener {
   void onDone();
}

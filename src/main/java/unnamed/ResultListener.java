/*
 * A single-method callback, usable as a lambda, carrying one boolean outcome.
 */
package unnamed;

/** Receives a page script's yes or no. */
public interface ResultListener {
   void onResult(boolean result);
}

/*
 * Declares the callback run once a back gesture ends; it receives no event data.
 */
package unnamed;

/** Handles the end of a back gesture: invoked or cancelled. */
public interface BackDoneHandler {
   void onBackDone();
}

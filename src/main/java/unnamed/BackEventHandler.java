/*
 * Declares the callback that receives a back gesture's BackEvent as it starts or moves.
 */
package unnamed;

import android.window.BackEvent;

/** Handles a back gesture's start or progress. */
public interface BackEventHandler {
   void onBackEvent(BackEvent event);
}

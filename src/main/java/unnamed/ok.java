package unnamed;

import android.window.BackEvent;

/** Handles a back gesture's start or progress. */
public interface ok {
   void onBackEvent(BackEvent event);
}

/*
 * Reacts to the end of the mascot's burst by setting the character to HELLO, then posting an
 * ActivityAction to the main looper after a delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.solvevo.produksivoice.MainActivity;

/** After the burst the mascot comes back waving, then idles (ActivityAction 15). */
public final class ExplodeDoneListener implements ExplodeListener {
   public final MainActivity activity;
   public final int delaySeconds;

   public ExplodeDoneListener(MainActivity activity, int delaySeconds) {
      this.activity = activity;
      this.delaySeconds = delaySeconds;
   }

   @Override
   public void onDone() {
      activity.characterView.setState(CharacterState.HELLO);
      // Seconds become milliseconds as a long, so 3 gives 3000.
      new Handler(Looper.getMainLooper()).postDelayed(new ActivityAction(activity, 15), delaySeconds * 1000L);
   }
}

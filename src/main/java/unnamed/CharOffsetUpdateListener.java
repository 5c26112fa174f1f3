/*
 * Feeds each frame of a float animator into the mascot view's sideways offset factor.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.solvevo.produksivoice.MainActivity;

/** Moves the mascot sideways with an animator's value; kind 1 is a wiggle swing, 0 the settle back to the center. */
public final class CharOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final MainActivity activity;
   public final int kind;

   public CharOffsetUpdateListener(MainActivity activity, int kind) {
      this.activity = activity;
      this.kind = kind;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      // The animator must yield Float values, or this cast throws; the value passes through
      // unscaled.
      activity.characterView.setCharOffsetFactor((Float) animation.getAnimatedValue());
   }
}

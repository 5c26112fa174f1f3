/*
 * Animates the elevation of the FabController's shape drawable from its current value to a target
 * that each subclass supplies. Start and target are captured on the first update frame rather than
 * at construction, so they reflect the drawable at the moment the animation runs. onAnimationEnd
 * snaps to the target and clears started, which lets the same listener drive a later run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public abstract class FabAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public boolean started;
    public float targetValue;
    public float startValue;
    public final FabController target;

    public FabAnimationListener(FabController target) {
        this.target = target;
    }

    public abstract float getTargetValue();

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!this.started) {
            ElevatedDrawable drawable = this.target.shapeDrawable;
            this.startValue = drawable == null ? 0.0f : drawable.state.elevation;
            this.targetValue = getTargetValue();
            this.started = true;
        }
        // Linear interpolation truncated toward zero to a whole number: start 2, target 8 and
        // fraction 0.4 give 4.4, which becomes 4.
        float elevation = (int) ((valueAnimator.getAnimatedFraction() * (this.targetValue - this.startValue)) + this.startValue);
        ElevatedDrawable drawable = this.target.shapeDrawable;
        if (drawable != null) {
            drawable.setElevation(elevation);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The end value is truncated the same way, and a missing drawable is skipped, as in each
        // frame.
        float endValue = (int) this.targetValue;
        ElevatedDrawable drawable = this.target.shapeDrawable;
        if (drawable != null) {
            drawable.setElevation(endValue);
        }
        this.started = false;
    }
}

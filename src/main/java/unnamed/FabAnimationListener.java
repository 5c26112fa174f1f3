package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Animates the elevation of the target's shapeDrawable from its value at the first frame to
 * getTargetValue().
 */
public abstract class FabAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public boolean started;
    public float currentValue;
    public float startValue;
    public final FabController target;

    public FabAnimationListener(FabController target) {
        this.target = target;
    }

    public abstract float getTargetValue();

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Start and end are captured on the first update, not at construction. onAnimationEnd
        // clears started, so every run re-reads the current elevation.
        if (!this.started) {
            ElevatedDrawable motionSpec = this.target.shapeDrawable;
            this.startValue = motionSpec == null ? 0.0f : motionSpec.state.elevation;
            this.currentValue = getTargetValue();
            this.started = true;
        }
        float f = this.startValue;
        // The interpolated value is truncated to a whole number. For example, start 2, end 8 and
        // fraction 0.6 give 5.6, which becomes 5.
        float animatedFraction = (int) ((valueAnimator.getAnimatedFraction() * (this.currentValue - f)) + f);
        ElevatedDrawable motionSpec2 = this.target.shapeDrawable;
        // While there is no drawable, frames are skipped without error.
        if (motionSpec2 != null) {
            motionSpec2.setElevation(animatedFraction);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        float endValue = (int) this.currentValue;
        ElevatedDrawable motionSpec = this.target.shapeDrawable;
        if (motionSpec != null) {
            motionSpec.setElevation(endValue);
        }
        this.started = false;
    }
}
